package com.ixdevex.uplive.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.jvm.internal.Ref

/**
 * Pull to refresh of a list nested in a pager page: the page head is shown again (scroll value
 * -999999), the list goes back to its top and the refresh runs.
 */
class NestedRefreshListener(
    listener: SwipeRefreshLayout.OnRefreshListener?,
    scrollView: Ref.ObjectRef<OnViewPagerScrollListener?>,
    recycler: RecyclerView?
) : ScrollRefreshListener(listener, OnViewPagerScrollListener { scrollView.element?.scroll(it) }, recycler)
