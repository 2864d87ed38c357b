/*
 * Drags the button inside its parent once a move passes the touch slop, then on release slides it
 * along x to the nearer side edge. Releasing after a drag turns the release into a cancel, so a
 * tap alone reaches the normal click.
 */
package com.ixvoto.runtaixing.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image button that can be dragged around its parent and, when let go, attaches to
 * the nearer side edge. A tap without a drag still clicks.
 */
public class AttachButton extends AppCompatImageView {

    /**
     * The distance in px a finger must move before a press becomes a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because they do not shift when the button itself moves.
     */
    private float lastX;
    private float lastY;
    private boolean isDrag;

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Before the slop is passed nothing moves; once isDrag is set, every later move is
                // followed.
                if (!isDrag && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                isDrag = true;
                // The clamp keeps the button inside the parent. For example, with a parent 1080
                // wide and a button 150 wide, x stays within 0 to 930.
                setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    // For example, with a parent 1080 wide and a button 150 wide at x 400, the
                    // centre is 475, which is below 540, so the button goes to 0. At x 600 the
                    // centre is 675, so it goes to 930.
                    float edgeX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(edgeX).setDuration(200).start();
                    // Ends the press without a click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
