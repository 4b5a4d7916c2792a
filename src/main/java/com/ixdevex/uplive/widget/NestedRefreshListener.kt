package com.ixdevex.uplive.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.jvm.internal.Ref

/**
 * Pull to refresh of a list nested in a pager page: the page head is shown again (scroll value
 * -999999), the list goes back to its top and the refresh runs.
 */
class NestedRefreshListener(
    private val listener: SwipeRefreshLayout.OnRefreshListener?,
    private val scrollView: Ref.ObjectRef<OnViewPagerScrollListener?>,
    private val recycler: RecyclerView?
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        scrollView.element?.scroll(ScrollRefreshListener.SHOW_HEAD)
        recycler?.scrollToPosition(0)
        listener?.onRefresh()
    }
}
