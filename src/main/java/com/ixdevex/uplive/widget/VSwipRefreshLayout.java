/*
 * Decides per gesture whether the refresh layout may intercept. The down point is recorded, and
 * once a move travels farther sideways than both the touch slop and its own vertical distance, the
 * rest of that gesture is left to the children. Every other event goes through
 * SwipeRefreshLayout's own interception.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that only takes vertical drags, so a horizontal pager or list inside it keeps its swipes.
 */
public class VSwipRefreshLayout extends SwipeRefreshLayout {

    public VSwipRefreshLayout(Context context) {
        super(context);
    }

    public VSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Field initialisers run after super(), so getContext() is already set when the slop is read.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float startX;
    private float startY;
    /**
     * Latched true for the rest of a gesture once it is judged horizontal; it is reset on down, up
     * and cancel.
     */
    private boolean horizontalDrag;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with slop 16: dx 20 and dy 5 counts as horizontal, dx 20 and dy 25 does
                // not, and dx 10 never does, whatever dy is.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        // Vertical or undecided moves fall through, so the pull-to-refresh still starts on a
        // downward drag.
        return super.onInterceptTouchEvent(ev);
    }
}
