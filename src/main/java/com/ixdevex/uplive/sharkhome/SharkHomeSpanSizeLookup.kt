/*
 * Gives the first item two spans in the featured layout and gives every other item one span, so
 * that item fills a two-column row.
 */
package com.ixdevex.uplive.sharkhome

import androidx.recyclerview.widget.GridLayoutManager
import com.ixdevex.uplive.common.BuildVariant

class SharkHomeSpanSizeLookup: GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (BuildVariant.isFeaturedLayout() && position == 0) {
            2
        } else {
            1
        }
    }
}
