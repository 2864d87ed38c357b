/*
 * Reserves a strip dividerHeight pixels tall below every item, the last one included. It fills
 * that strip with the colour across the list's width inside its padding. getItemOffsets opens the
 * gap and onDraw paints into it.
 */
package com.ixvoto.runtaixing.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid horizontal divider line of a given thickness and colour under each row of a vertical
 * list. The app passes LinearLayoutManager.HORIZONTAL as the orientation, the line's own.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The bottom offset pushes the next item down by the divider height, so the rectangle
        // drawn later lands in empty space.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin. A child ending at 200 with margin 4
            // and height 2 gets the band 204 to 206.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
        }
    }
}
