/*
 * Measures elapsed time with uptime clock milliseconds. logStart stores a baseline, logStep logs
 * the milliseconds since that baseline under a key, and logFinish logs a "finish" step and a
 * closing marker. If logStart was never called, steps are counted from 0.
 */
package unnamed

import android.os.SystemClock

object StartTimeLogger {
    private var startTime: Long = 0

    @JvmStatic
    fun logStart(startLocation: String) {
      Logger.d("WebViewStartTime","--------------------------------------------开始--------------------------------------------")
        startTime = SystemClock.uptimeMillis()
        Logger.d("WebViewStartTime","$startLocation start time = $startTime")
    }

    @JvmStatic
    fun logStep(key: String) {
        Logger.d("WebViewStartTime"," $key time = ${SystemClock.uptimeMillis() - startTime}")
    }

    @JvmStatic
    fun logFinish() {
        logStep("finish")
        Logger.d("WebViewStartTime","--------------------------------------------结束--------------------------------------------")
    }
}
