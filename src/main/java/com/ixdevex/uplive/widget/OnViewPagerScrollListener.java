package com.ixdevex.uplive.widget;

/**
 * Receives the vertical scroll of a list nested in a pager page, so the page holder can slide its
 * head in or out. The value -999999 asks to show the head again (sent on pull to refresh).
 */
public interface OnViewPagerScrollListener {
    void scroll(int dx);
}
