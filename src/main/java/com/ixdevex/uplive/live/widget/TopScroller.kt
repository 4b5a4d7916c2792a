package com.ixdevex.uplive.live.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth-scrolls a list until its target item sits at the top (or start). */
class TopScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
    override fun getHorizontalSnapPreference() = SNAP_TO_START
}
