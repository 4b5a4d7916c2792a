/*
 * Computes each grid cell's horizontal and bottom spacing from one value px, reading the column
 * count from the int reference on every call. The featured layout leaves the first item unpadded
 * and gives other cells uneven gaps. Otherwise the gaps are even, and mirroring swaps left and
 * right.
 */
package com.ixdevex.uplive.sharkhome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.common.BuildVariant
import kotlin.jvm.internal.Ref

class SharkHomeItemDecoration(private val spanCountRef: Ref.IntRef,
                              private val px: Int,
                              private val mirroring: Boolean,
                              private val dimensionRatio: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (BuildVariant.isFeaturedLayout()) {
            // The first item spans the full width and gets no offsets
            if (position == 0) {
                return
            }
            var big: Int
            var small: Int
            // Positions with remainder 1 take the wide gap on the left. With px 8 they get 16 left
            // and 4 right; all others get 4 and 16.
            if (position % spanCountRef.element == 1) {
                big = px * 2
                small = px / 2
            } else {
                big = px / 2
                small = px * 2
            }
            if (mirroring) {
                val temp = small
                small = big
                big = temp
            }
            outRect.left = big
            outRect.right = small
            return
        }

        // Spread the horizontal spacing evenly over the columns
        val eachItemW = (px * (spanCountRef.element + 1)) / spanCountRef.element
        // With px 10 and two columns, eachItemW is 15. Column 0 gets left 10 and right 5, and
        // column 1 gets left 5 and right 10, so each cell gives up 15.
        val left = (position % spanCountRef.element + 1) * px - eachItemW * (position % spanCountRef.element)
        val right = (position % spanCountRef.element + 1) * eachItemW - px * (position % spanCountRef.element + 1)
        if (mirroring) {
            outRect.left = right
            outRect.right = left
        } else {
            outRect.left = left
            outRect.right = right
        }
        // Only this path sets a bottom gap, because the featured path returns before it.
        outRect.bottom = (px * dimensionRatio).toInt()
    }
}
