package com.ixdevex.uplive.sharkhome

import androidx.recyclerview.widget.GridLayoutManager
import com.ixdevex.uplive.common.AppConfig2

class SharkHomeSpanSizeLookup: GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // In featured layout only the first item takes two spans.
        return if (AppConfig2.isFeaturedLayout() && position == 0) {
            2
        } else {
            1
        }
    }
}
