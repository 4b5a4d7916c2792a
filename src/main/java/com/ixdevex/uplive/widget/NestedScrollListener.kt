package com.ixdevex.uplive.widget

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Hands a list's vertical scroll on to the pager ancestor (held in [scrollView]) that slides the
 * page head.
 */
class NestedScrollListener(private val scrollView: Ref.ObjectRef<OnViewPagerScrollListener?>) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) scrollView.element?.scroll(dy)
    }
}
