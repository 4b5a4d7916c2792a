package com.ixdevex.uplive.live.animation.base

import android.content.res.Resources

/** Sizes of the room animations, which are laid out for a 375dp-wide screen and scale with the real one. */
object AnimationConfigs {
    private const val DESIGN_WIDTH_DP = 375f

    /** A text size of the animation design scaled to this screen's width. */
    @JvmStatic
    fun getScaleTextSize(textSize: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        val widthDp = metrics.widthPixels / metrics.density
        return if (widthDp > 0) textSize * widthDp / DESIGN_WIDTH_DP else textSize
    }
}
