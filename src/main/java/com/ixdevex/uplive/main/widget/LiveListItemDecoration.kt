package com.ixdevex.uplive.main.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of live cards: [space] px between cards and at the list's sides; rows that
 * span the whole width (footers) get none.
 */
class LiveListItemDecoration(private val context: Context?, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (position == RecyclerView.NO_POSITION || layoutManager == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        if (lookup.getSpanSize(position) >= spanCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // the card's column and row: the rows are filled left to right, a card that does not fit
        // starts the next row
        var column = 0
        var row = 0
        for (i in 0..position) {
            val size = minOf(spanCount, maxOf(1, lookup.getSpanSize(i)))
            if (column + size > spanCount) {
                column = 0
                row++
            }
            if (i == position) break
            column += size
        }
        // each card keeps an equal share of the gaps: the outer sides get space, the inner gaps space
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        outRect.top = if (row == 0) space else 0
        outRect.bottom = space
    }
}
