/*
 * Each getter asks the system afresh through the context from ContextProvider. Battery figures
 * come from the sticky ACTION_BATTERY_CHANGED broadcast, memory from Debug and ActivityManager,
 * disk from StatFs and a walk of the app's directories, and the network type from
 * ConnectivityManager. getCpuTotalUsage is the only getter that keeps state: it stores the
 * previous /proc/stat totals in lastCpuIdle and lastCpuTotal, so its result is the change between
 * two calls.
 */
package com.ixdevex.uplive.live.monitor.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Debug
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import java.io.File
import unnamed.ContextProvider

/**
 * The device figures of a monitoring point: battery, memory (MB), CPU, disk, carrier and network
 * type. A figure that can't be read is -1 (or empty / NETWORK_UNKNOWN).
 */
object PhoneStateUtils {

    /**
     * The result of getNetworkType. NETWORK_WIFI also covers ethernet, and NETWORK_3G is the
     * fallback for any mobile subtype that is not listed.
     */
    enum class NetworkType { NETWORK_NO, NETWORK_WIFI, NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G, NETWORK_UNKNOWN }

    /**
     * A value of -1 means there is no earlier sample, so the first getCpuTotalUsage call returns
     * -1. Only the synchronized getCpuTotalUsage writes this pair.
     */
    private var lastCpuIdle = -1L
    private var lastCpuTotal = 0L

    private fun context(): Context = ContextProvider.getContext()

    /**
     * Registering a null receiver returns the last sticky battery broadcast without registering
     * anything. Any exception becomes null, so each battery getter falls back to its "unknown"
     * value.
     */
    private fun batteryIntent(): Intent? =
        try { context().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) } catch (e: Exception) { null }

    @JvmStatic
    fun isCharging(): Boolean {
        // A missing intent or status gives -1, which matches neither state, so the answer is
        // false; a full battery counts as charging.
        val status = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** Battery level in percent. */
    @JvmStatic
    fun getBattery(): Int {
        val intent = batteryIntent() ?: return -1
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Scales the level to percent: level 45 with scale 50 gives 45*100/50 = 90. A negative
        // level or a scale of 0 or less gives -1, which also avoids dividing by zero.
        return if (level >= 0 && scale > 0) level * 100 / scale else -1
    }

    /** Battery temperature in degrees Celsius. */
    @JvmStatic
    fun getTemperature(): Float {
        // The extra is in tenths of a degree, so 365 gives 36.5. Int.MIN_VALUE marks a missing
        // intent or extra.
        val tenths = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE) ?: Int.MIN_VALUE
        return if (tenths == Int.MIN_VALUE) -1f else tenths / 10f
    }

    /** Memory the app uses (its total PSS), in MB. */
    @JvmStatic
    fun getAppUsedMemory(): Int {
        val info = Debug.MemoryInfo()
        Debug.getMemoryInfo(info)
        // totalPss is in KB, and integer division truncates: 153599 KB gives 149 MB.
        return info.totalPss / 1024
    }

    private fun memoryInfo(): ActivityManager.MemoryInfo? {
        // Without the service, getTotalMemory and getAvailableMemory return -1.
        val am = context().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
    }

    /** The device's memory in MB. */
    @JvmStatic
    fun getTotalMemory(): Float = memoryInfo()?.let { it.totalMem / (1024f * 1024f) } ?: -1f

    /**
     * Free memory in MB, from bytes: 2147483648 gives 2048.0.
     */
    @JvmStatic
    fun getAvailableMemory(): Float = memoryInfo()?.let { it.availMem / (1024f * 1024f) } ?: -1f

    /** System CPU usage in percent since the previous call, from /proc/stat (-1 when unreadable). */
    @JvmStatic
    @Synchronized
    fun getCpuTotalUsage(): Int {
        // Reads the first line of /proc/stat, the all-CPU line. drop(1) removes its label, and any
        // field that is not a number is dropped.
        val fields = try {
            File("/proc/stat").bufferedReader().use { it.readLine() }
                ?.trim()?.split(Regex("\\s+"))?.drop(1)?.mapNotNull { it.toLongOrNull() }
        } catch (e: Exception) {
            null
        }
        // Fewer than four numbers means there is no idle field (index 3).
        if (fields == null || fields.size < 4) return -1
        // Idle time counts idle plus iowait (index 4) when iowait is present.
        val idle = fields[3] + (fields.getOrNull(4) ?: 0L)
        val total = fields.sum()
        // Usage comes from the deltas: if idle grows by 800 while total grows by 1000, the result
        // is (1 - 0.8)*100 = 20. A first call, or a total that did not grow, gives -1 and never
        // divides by zero.
        val usage = if (lastCpuIdle < 0 || total <= lastCpuTotal) -1
        else ((1 - (idle - lastCpuIdle).toFloat() / (total - lastCpuTotal)) * 100).toInt()
        // The sample is stored even when -1 was returned, so the next call measures from this
        // point.
        lastCpuIdle = idle
        lastCpuTotal = total
        return usage
    }

    @JvmStatic
    fun getCarrierName(): String {
        // With no telephony service the name is empty.
        val tm = context().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm?.networkOperatorName ?: ""
    }

    /** Free space of the data partition, in MB. */
    @JvmStatic
    fun getFreeDiskSize(): Long =
        try { StatFs(Environment.getDataDirectory().path).availableBytes / (1024 * 1024) } catch (e: Exception) { -1L }

    /** Space the app's files and cache take, in KB. */
    @JvmStatic
    fun getAppUsedDiskSize(): Long {
        val ctx = context()
        // Adds the byte sizes of both directories, then divides by 1024 to get KB.
        return (sizeOf(ctx.filesDir) + sizeOf(ctx.cacheDir)) / 1024
    }

    /**
     * Walks the tree recursively: a missing file counts 0, a file counts its length, and a
     * directory counts the sum of its children (0 if it can't be listed).
     */
    private fun sizeOf(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetworkType(): NetworkType {
        // A missing service gives NETWORK_UNKNOWN. NETWORK_NO is kept for "no connected active
        // network".
        val cm = context().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.NETWORK_UNKNOWN
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return NetworkType.NETWORK_NO
        if (info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_ETHERNET) return NetworkType.NETWORK_WIFI
        if (info.type != ConnectivityManager.TYPE_MOBILE) return NetworkType.NETWORK_UNKNOWN
        return when (info.subtype) {
            // These older mobile subtypes map to NETWORK_2G.
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.NETWORK_2G
            // IWLAN is counted with LTE as NETWORK_4G.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
            // Only an explicit UNKNOWN subtype maps here; every other unlisted mobile subtype
            // falls to NETWORK_3G.
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> NetworkType.NETWORK_UNKNOWN
            else -> NetworkType.NETWORK_3G
        }
    }
}
