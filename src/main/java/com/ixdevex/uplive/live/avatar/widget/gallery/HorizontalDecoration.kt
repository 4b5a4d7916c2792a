package com.ixdevex.uplive.live.avatar.widget.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the gallery's items by space px. In centre mode the first and last items get enough
 * room at the ends to stand in the middle of the row.
 */
class HorizontalDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    var centerMode = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val itemWidth = if (view.measuredWidth > 0) view.measuredWidth else view.layoutParams?.width ?: 0
        val edge = if (centerMode) Math.max(space, (parent.width - itemWidth) / 2) else space
        outRect.left = if (position == 0) edge else space / 2
        outRect.right = if (position == count - 1) edge else space / 2
    }
}
