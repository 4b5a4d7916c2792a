package com.ixdevex.uplive.widget

import kotlin.jvm.internal.Ref

/**
 * Hands a list's vertical scroll on to the pager ancestor (held in [scrollView]) that slides the
 * page head.
 */
class NestedScrollListener(scrollView: Ref.ObjectRef<OnViewPagerScrollListener?>) :
    ScrollListener(OnViewPagerScrollListener { scrollView.element?.scroll(it) })
