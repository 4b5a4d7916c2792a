package com.ixdevex.uplive.live.avatar.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that, when a scroll settles, the item nearest the centre is centred.
 * An item the list cannot bring to the centre (at its ends) is left where the snap stopped.
 */
class FixLinearSnapHelper {
    /** The last snap's distance: the same distance again means the list did not move. */
    private var lastDx = 0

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
                if (dx != Int.MAX_VALUE && dx != 0 && dx != lastDx) {
                    lastDx = dx
                    recyclerView.smoothScrollBy(dx, 0)
                } else {
                    lastDx = 0
                }
            }
        })
    }
}
