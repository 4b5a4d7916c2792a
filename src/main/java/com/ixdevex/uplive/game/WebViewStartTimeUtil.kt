/*
 * Logs WebView startup timing against one shared mark. start records SystemClock.uptimeMillis,
 * progressPoint logs the milliseconds elapsed since that mark, and finish logs a last point.
 */
package com.ixdevex.uplive.game

import android.os.SystemClock
import unnamed.Logger

object WebViewStartTimeUtil {
    /**
     * Shared by every caller, so a new start resets the timing for all of them. Before any start
     * it is 0, so elapsed equals uptime.
     */
    private var START_TIME: Long = 0

    @JvmStatic
    fun start(startLocation: String) {
        Logger.d("WebViewStartTime", "--------------------------------------------开始--------------------------------------------")
        START_TIME = SystemClock.uptimeMillis()
        Logger.d("WebViewStartTime", "$startLocation start time = $START_TIME")
    }

    @JvmStatic
    fun progressPoint(key: String) {
        Logger.d("WebViewStartTime", " $key time = " + (SystemClock.uptimeMillis() - START_TIME))
    }

    @JvmStatic
    fun finish() {
        progressPoint("finish")
        Logger.d("WebViewStartTime", "--------------------------------------------结束--------------------------------------------")

    }
}
