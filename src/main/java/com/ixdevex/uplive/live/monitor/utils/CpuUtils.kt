package com.ixdevex.uplive.live.monitor.utils

import android.os.Process
import android.os.SystemClock

/** The app's CPU usage in percent of all cores since the previous call (0 on the first call). */
object CpuUtils {
    private var lastCpuTime = -1L
    private var lastWallTime = 0L

    @JvmStatic
    @Synchronized
    fun getCpuUsage(): Float {
        val cpuTime = Process.getElapsedCpuTime()
        val wallTime = SystemClock.elapsedRealtime()
        val usage = if (lastCpuTime < 0 || wallTime <= lastWallTime) 0f
        else (cpuTime - lastCpuTime) * 100f / ((wallTime - lastWallTime) * Runtime.getRuntime().availableProcessors())
        lastCpuTime = cpuTime
        lastWallTime = wallTime
        return usage.coerceIn(0f, 100f)
    }
}
