/*
 * Draws a full grey ring and, over it, a round-capped arc in the main colour whose sweep is
 * proportional to the progress. The bounds rectangle is computed when the size changes and reused
 * by every draw. setProgress stores the value and requests a redraw.
 */
package com.ixvoto.runtaixing.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvoto.runtaixing.R;

/**
 * A ring whose arc, drawn clockwise from the top, shows a progress of 0 to 100 (the splash
 * countdown).
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint;
    private final Paint mProgPaint;
    private final RectF mRectF = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 3 dp converted to pixels; at density 2 the stroke is 6 px.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(strokeWidth);
        mBackPaint.setColor(Color.LTGRAY);
        mProgPaint = new Paint(mBackPaint);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Strokes are centred on their path, so the rect is inset by half the stroke. A 100 px
        // view with a 6 px stroke gets 3 to 97, so the ring is not clipped.
        float inset = mBackPaint.getStrokeWidth() / 2;
        mRectF.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Starts at -90, which is twelve o'clock. A progress of 25 sweeps 90 degrees, to three
        // o'clock.
        canvas.drawArc(mRectF, -90, 360f * mProgress / 100, false, mProgPaint);
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
