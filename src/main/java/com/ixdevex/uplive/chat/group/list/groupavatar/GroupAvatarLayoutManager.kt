package com.ixdevex.uplive.chat.group.list.groupavatar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays a group's avatars out in its square: one fills it, two or more share a 2 x 2 grid (left to
 * right, top to bottom).
 */
class GroupAvatarLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = itemCount
        if (count == 0) return
        val side = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        val cell = if (count == 1) side else side / 2
        for (i in 0 until count) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            child.layoutParams.width = cell
            child.layoutParams.height = cell
            measureChildWithMargins(child, 0, 0)
            val left = paddingLeft + (i % 2) * cell
            val top = paddingTop + (i / 2) * cell
            layoutDecorated(child, left, top, left + cell, top + cell)
        }
    }
}
