package com.ixdevex.uplive.base.viewpager.lazy

/** A pager page that loads its data when it is first shown. */
interface LazyLoadCallback {
    fun onLoad()
}
