package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the home list pages. Lists inside its pages find it as their OnViewPagerScrollListener
 * ancestor; their scrolls are handed on to the listener that the page holder sets.
 */
public class ScrollViewPager extends ViewPager implements OnViewPagerScrollListener {

    private OnViewPagerScrollListener onViewPagerScrollListener;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewPagerScrollListener(OnViewPagerScrollListener listener) {
        this.onViewPagerScrollListener = listener;
    }

    @Override
    public void scroll(int dx) {
        if (onViewPagerScrollListener != null) {
            onViewPagerScrollListener.scroll(dx);
        }
    }
}
