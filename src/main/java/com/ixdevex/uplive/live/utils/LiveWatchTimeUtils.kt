package com.ixdevex.uplive.live.utils

import android.os.SystemClock

/**
 * Times the way into a room for the stream report: from the room-enter request (and, when
 * recorded, from the list tap or the slide to this room) to the first video frame. The first-frame
 * status is 1 while a frame is awaited and 2 once it has been reported.
 */
object LiveWatchTimeUtils {

    private var intoRequestTime = 0L
    private var clickTime = 0L
    private var pageTime = 0L
    private var slideTime = 0L
    private var firstFrameStatus = 0

    /** A room was tapped in a list. */
    @JvmStatic
    fun onClickRoom() {
        clickTime = SystemClock.elapsedRealtime()
        pageTime = 0L
    }

    /** The watch page is on screen. */
    @JvmStatic
    fun onPageShown() {
        pageTime = SystemClock.elapsedRealtime()
    }

    /** The viewer slid to the next room. */
    @JvmStatic
    fun onSlideRoom() {
        slideTime = SystemClock.elapsedRealtime()
    }

    /** The room-enter request went out: a new first frame is awaited. */
    @JvmStatic
    fun onSdkDataRequest() {
        intoRequestTime = SystemClock.elapsedRealtime()
        firstFrameStatus = 1
    }

    @JvmStatic
    fun getFirstFrameStatus() = firstFrameStatus

    @JvmStatic
    fun setFirstFrameStatus(status: Int) {
        firstFrameStatus = status
    }

    /** Milliseconds since the room-enter request, 0 when none went out. */
    @JvmStatic
    fun getIntoRequestUsedTime(): Long = since(intoRequestTime)

    /** The room was reached by sliding from another room rather than from a list tap. */
    @JvmStatic
    fun getHasSlidePage() = slideTime > clickTime

    @JvmStatic
    fun getClickFrameTime(): Long = since(clickTime)

    @JvmStatic
    fun getClickPageTime(): Long = if (clickTime > 0 && pageTime >= clickTime) pageTime - clickTime else 0L

    @JvmStatic
    fun getSlideFrameTime(): Long = since(slideTime)

    private fun since(start: Long) = if (start > 0) SystemClock.elapsedRealtime() - start else 0L
}
