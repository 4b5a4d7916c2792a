/*
 * Reads the active network from ConnectivityManager on each access, and gives false when the
 * context, the service or an active network is missing.
 */
package com.ixdevex.uplive.utils

import android.content.Context
import android.net.ConnectivityManager
import com.ixdevex.uplive.common.AppConfig

/** Whether the device has a working network. */
object NetworkUtils {
    @JvmStatic
    val networkIsValiable: Boolean
        get() {
            val cm = AppConfig.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return cm?.activeNetworkInfo?.isConnected == true
        }
}
