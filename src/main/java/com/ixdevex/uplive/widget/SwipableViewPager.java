/*
 * Blocks page swipes on demand: while the flag is false, both touch hooks return false without
 * reaching ViewPager. The pager then neither takes a drag from its children nor scrolls, and
 * setSwipable can switch this at any time.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose swiping can be switched off (gift panel pages).
 */
public class SwipableViewPager extends ViewPager {

    public SwipableViewPager(Context context) {
        super(context);
    }

    public SwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean swipable = true;

    public void setSwipable(boolean swipable) {
        this.swipable = swipable;
    }

    public boolean isSwipable() {
        return swipable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with swiping off, ViewPager's intercept logic never runs, so children
        // receive every gesture.
        return swipable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is checked here as well, since a touch can still reach the pager's own handler
        // when no child consumes it.
        return swipable && super.onTouchEvent(ev);
    }
}
