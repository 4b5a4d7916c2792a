package com.ixdevex.uplive.main.upload

/**
 * Event ids of the page statistics.
 */
object PPMobConstant {
    /** A live room entered from a list. */
    const val liveEnter = "live_enter"
}
