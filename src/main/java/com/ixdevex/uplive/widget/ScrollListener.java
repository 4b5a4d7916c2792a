package com.ixdevex.uplive.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a list's vertical scroll on to the pager ancestor that slides the page head.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final OnViewPagerScrollListener scrollListener;

    public ScrollListener(OnViewPagerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollListener != null && dy != 0) {
            scrollListener.scroll(dy);
        }
    }
}
