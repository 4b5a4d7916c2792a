package com.ixdevex.uplive.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh of a list nested in a pager page: the page head is shown again, the list goes
 * back to its top and the refresh runs.
 */
public class ScrollRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /** Scroll value that asks the page holder to show its head. */
    public static final int SHOW_HEAD = -999999;

    private final SwipeRefreshLayout.OnRefreshListener listener;
    private final OnViewPagerScrollListener scrollListener;
    private final RecyclerView recycler;

    public ScrollRefreshListener(SwipeRefreshLayout.OnRefreshListener listener, OnViewPagerScrollListener scrollListener, RecyclerView recycler) {
        this.listener = listener;
        this.scrollListener = scrollListener;
        this.recycler = recycler;
    }

    @Override
    public void onRefresh() {
        if (scrollListener != null) {
            scrollListener.scroll(SHOW_HEAD);
        }
        if (recycler != null) {
            recycler.scrollToPosition(0);
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
