package com.ixdevex.uplive.live.avatar.adapter

import androidx.recyclerview.widget.RecyclerView

/** Snaps a horizontal list so that, when a scroll settles, the item nearest the centre is centred. */
class FixLinearSnapHelper {

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val center = recyclerView.width / 2
                var dx = Int.MAX_VALUE
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    val d = (child.left + child.right) / 2 - center
                    if (Math.abs(d) < Math.abs(dx)) dx = d
                }
                if (dx != Int.MAX_VALUE && dx != 0) {
                    recyclerView.smoothScrollBy(dx, 0)
                }
            }
        })
    }
}
