package com.ixdevex.uplive.net

import android.content.Context
import android.net.ConnectivityManager
import com.ixdevex.uplive.common.AppConfig
import okhttp3.Call
import java.io.IOException

/**
 * API host failover as HttpClientHelper reports calls to it: the DNSSwitcher policy, with the
 * login, service and switch steps supplied by the app's config (DnsNetConfig).
 */
abstract class BaseNetConfig : DNSSwitcher() {
    abstract fun isDebugEnv(): Boolean

    abstract fun isLoginValid(): Boolean

    abstract fun isDnsSwitched(): Boolean

    abstract fun isServiceRunning(): Boolean

    abstract fun switchDns(newDns: String)

    override fun isLogin() = isLoginValid()

    override fun switchToNewDNS(newDns: String) = switchDns(newDns)

    override fun isNetworkAvalible(): Boolean {
        val cm = AppConfig.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    fun onCallFailed(call: Call, e: IOException) {
        onFailure(call, e)
    }

    fun onCallResponse(call: Call) = onSuccess(call)

    companion object {
        /** Makes a stored host the current one (ignored when empty). */
        @JvmStatic
        fun setDns(dns: String?) {
            if (!dns.isNullOrEmpty()) {
                DNSSwitcher.oldDNS = DNSSwitcher.currentDNS
                DNSSwitcher.currentDNS = dns
            }
        }

        @JvmStatic
        fun isDnsChanged() = DNSSwitcher.hasSwith || DNSSwitcher.currentDNS != DNSSwitcher.defaultDNS

        @JvmStatic
        fun getLogTag() = DNSSwitcher.TAG
    }
}
