/*
 * Keeps the app's current API base URL and moves it to another entry in a shared pool when
 * requests to that base fail. Failures go through onFailure, which applies region and login gates,
 * lets sub-switchers claim the failure, and counts failures per exception type before calling
 * switchDNS. switchDNS advances through dnsPool cyclically, records the previous base in oldDNS
 * and hands the new one to the subclass through switchToNewDNS. Companion state (currentDNS,
 * dnsPool and the H5 and picture domain maps) is shared by every instance and is refreshed from
 * the backend through updateDnsPool, updateH5Domain and updatePicDomain.
 */
package com.ixdevex.uplive.net

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.Toast
import com.ixdevex.ppdeviceid.main.PPEvent
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.net.DNSBaseSubSwitcher
import com.ixdevex.uplive.proto.service.CdnRouteList
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.DNSUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Call
import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import unnamed.DebugConfig
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.RegionFlags
import unnamed.ToastHelper
import unnamed.UserInfoUtils

abstract class DNSSwitcher {

    /**
     * One pool entry: dns is the full base URL compared against currentDNS, and simpleDomain is
     * its bare host.
     */
    class DNS(
            var dns: String, var simpleDomain: String, var time: Int
    ) {
        override fun toString(): String {
            return super.toString() + "dns = " + dns + " ,simpleDomain = " + simpleDomain
        }
    }

    companion object {

        val TAG = "DNSSwitcher"
        var currentDNS = "https://a.primary-host.example"
        val defaultDNS = "https://a.primary-host.example"
        val h5DefaultDomain = "primary-host.example"
        var h5Domain = if (DebugConfig.useMirrorDomain()) "mirror-one.example" else "primary-host.example"
        var oldDNS = currentDNS
        val h5DomainMap = ArrayMap<String, String>()
        val picDomainMap = ArrayMap<String, String>()
        /**
         * Set once any switch has happened; switchRtmpIfNeed treats it as evidence that the
         * default base stopped working.
         */
        var hasSwith = false
        val uniqueDomain: String
            get() {
                return if (currentDNS.endsWith("/")) {
                    currentDNS
                } else
                    "$currentDNS/"
            }


        fun isNetWorkDownCountry(): Boolean {
            return RegionFlags.isRestrictedRegion()
        }


        /**
         * Each matching key rewrites the original h5Url, not the previously rewritten result; a
         * null URL passes through unchanged.
         */
        fun replaceH5DomainIfNeed(h5Url: String?): String? {
            var _url = h5Url
            try {
                h5DomainMap.entries.forEach {
                    if (h5Url != null && h5Url.contains(it.key)) {
                        _url = h5Url.replace(it.key, it.value)
                    }
                }
            } catch (e: Exception) {
                Logger.d(TAG, "replaceH5DomainIfNeed error = $e")
            }
            return _url
        }


        fun replacePicDomainIfNeed(picUrl: String): String {
            var _url = picUrl
            try {
                picDomainMap.entries.forEach {
                    if (picUrl.contains(it.key)) {
                        _url = picUrl.replace(it.key, it.value)
                    }
                }
            } catch (e: Exception) {
                Logger.d(TAG, "replaceH5DomainIfNeed error = $e")
            }
            return _url
        }

        /**
         * Runs at most once, because rtmpSwitched is set and persisted; it needs the
         * restricted-region flag and either a past switch or a base other than DNSUtils.LOCAL_DNS.
         */
        fun switchRtmpIfNeed() {
            if (!FeatureFlags.rtmpSwitched && (hasSwith || currentDNS != DNSUtils.LOCAL_DNS)) {
                if (isNetWorkDownCountry()) {
                    FeatureFlags.rtmpEnabled = true
                    AccountUtils.setRtmpEnabled(true)
                    FeatureFlags.rtmpSwitched = true
                    AccountUtils.markRtmpSwitched()
                    Logger.d(TAG, "switchDNS switchRtmpOrCdn rtmp= ${FeatureFlags.rtmpEnabled}")
                }
            }
        }


        /**
         * Ordered list that switchDNS walks by index; updateDnsPool replaces its contents, so the
         * order comes from the backend after the first update.
         */
        var dnsPool = arrayListOf(
                DNS("https://a.mirror-one.example", "mirror-one.example", 0)
                , DNS("https://a.mirror-two.example", "mirror-two.example", 0)
                , DNS("https://a.primary-host.example", "primary-host.example", 0))


        /**
         * An empty list is ignored. Otherwise the pool is replaced, and currentDNS moves to the
         * first entry unless it already differs from defaultDNS and appears in the new list. For
         * example, with currentDNS still default and a new list [mirror-two, mirror-one], the base
         * moves to mirror-two.
         */
        fun updateDnsPool(cdnList: List<DNS>) {
            try {
                if (cdnList.isEmpty()) {
                    return
                }
                Logger.d(TAG, "updateDnsPool getCDNRouteList currentDNS = $currentDNS")
                var switchToFirst = true
                try {
                    // A list holding only the primary host would force a move back to it, so the
                    // update is dropped once a switch has already left the default.
                    if (cdnList.size == 1 && cdnList[0].dns.contains("a.primary-host")) {
                        //仅配置了主域名且已发生切换时，不使用该配置
                        if (currentDNS != defaultDNS) {
                            Logger.d(TAG, "updateDnsPool getCDNRouteList 当前已发生了切换，且后台仅配置了主域名，不适用后端cdn配置")
                            return
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(TAG, "updateDnsPool getCDNRouteList error $e")
                }

                dnsPool.clear()
                dnsPool.addAll(cdnList)
                if (currentDNS != defaultDNS) {
                    var equalToDns = false
                    dnsPool.forEach {
                        if (it.dns == currentDNS) {
                            equalToDns = true
                        }
                    }
                    switchToFirst = !equalToDns

                }
                Logger.d(TAG, "updateDnsPool getCDNRouteList switchToFirst = $switchToFirst")
                if (switchToFirst) {
                    dnsPool.firstOrNull()?.let {
                        currentDNS = it.dns
                        // The new base is persisted, and the tracking SDK gets the
                        // slash-terminated form through PRODUCT_BASE_URL.
                        UpliveDNSSwitcher.changeDomainAndSave(currentDNS)
                        val map = HashMap<String, Any>().apply {
                            put("PRODUCT_BASE_URL", uniqueDomain)
                        }
                        PPEvent.updateConfigInfoAfter(map)
                        Logger.d(TAG, "updateDnsPool getCDNRouteList switch to first = $currentDNS")
                    }
                }
            } catch (e: Exception) {
                Logger.d(TAG, "updateDnsPool error $e")
            }
        }


        /**
         * 后端配置非dns的域名配置信息
         */
        fun updateH5Domain(detail: CdnRouteList.CdnRouteDetail) {
            // Only the first CDN host of each target is used, and entries with an empty source
            // host are skipped; existing keys are overwritten, but entries missing from the new
            // detail stay.
            try {
                detail.targetHostsList.forEach {
                    if (!TextUtils.isEmpty(it.host)) {
                        it.cdnHostsList.firstOrNull()?.let { cdnRouteHost ->
                            h5DomainMap[it.host] = cdnRouteHost.host
                        }
                    }

                }
                Logger.d(TAG, "updateH5Domain getCDNRouteList h5DomainMap = $h5DomainMap")
            } catch (e: Exception) {
                Logger.d(TAG, "updateH5Domain getCDNRouteList error = $e")
            }
        }


        /**
         * Same mapping rule as updateH5Domain, but it fills picDomainMap, which
         * replacePicDomainIfNeed reads.
         */
        fun updatePicDomain(detail: CdnRouteList.CdnRouteDetail) {
            try {
                detail.targetHostsList.forEach {
                    if (!TextUtils.isEmpty(it.host)) {
                        it.cdnHostsList.firstOrNull()?.let { cdnRouteHost ->
                            picDomainMap[it.host] = cdnRouteHost.host
                        }
                    }

                }
                Logger.d(TAG, "updatePicDomain getCDNRouteList picDomainMap = $picDomainMap")
            } catch (e: Exception) {
                Logger.d(TAG, "updatePicDomain getCDNRouteList error = $e")
            }
        }
    }


    /**
     * Counts recent failures on the current base; onSuccess and switchDNS reset it to 0.
     */
    var currentFailTimes = 0
    var lastFailTime = 0L
    /**
     * Milliseconds; a logged-in failure closer than this to the previous one is dropped without
     * counting.
     */
    var minFailTimeSplit = 1000
    var subSwitcherList = ArrayList<DNSBaseSubSwitcher>()

    /**
     * Returns true when a switch happened or the failing host is not part of the current base, and
     * false when the failure was ignored or is still below its threshold. Unqualified
     * isNetWorkDownCountry and isLocateChina calls here resolve to the instance methods, not the
     * companion's.
     */
    fun onFailure(call: Call, e: IOException): Boolean {
        Logger.d(TAG, "onFailure call = ${call.request().url()} e = $e isLogin = ${isLogin()} isNetworkAvalible = ${isNetworkAvalible()} ,isNetWorkDownCountry = ${isNetWorkDownCountry()} currentFailTimes = $currentFailTimes isChina = ${isLocateChina()} currentDNS = $currentDNS subSwitcherList.size=${subSwitcherList.size}")
        if (isLocateChina() && !isNetWorkDownCountry() && isLogin()) {
            return false
        }

        // The first sub-switcher that claims the failure decides the result, and the base-URL
        // logic is skipped.
        subSwitcherList.forEach {
            if (it.isNeedDeal(call, e)) {
                return it.onFailure(call, e)
            }
        }

        if (currentDNS.contains(call.request().url().host())) {
            val newCurrentTime = System.currentTimeMillis()
            //距上次失败间隔过短时不处理
            if (Math.abs(newCurrentTime - lastFailTime) < minFailTimeSplit && isLogin()) {
                Logger.d(TAG, "onFailure lastFailTime = $lastFailTime ")
                return false
            }
            lastFailTime = newCurrentTime
            if (e is UnknownHostException || e is SSLHandshakeException) {

                // DNS or TLS failures switch at once, but only with a network available; offline
                // they return false without counting.
                if (isNetworkAvalible()) {
                    return switchDNS()
                }

            } else if (e is ConnectException) {
                currentFailTimes += 1
                if (isLogin()) {
                    if (currentFailTimes >= 3) {
                        return switchDNS()
                    }
                } else {
                    return switchDNS()
                }
            } else if (e is SocketException) {
                currentFailTimes += 1
                if (isLogin()) {
                    if (currentFailTimes >= 5) {
                        return switchDNS()
                    }
                } else {
                    return switchDNS()
                }
            } else if (e is SocketTimeoutException) {
                currentFailTimes += 1
                if (isLogin()) {
                    if (currentFailTimes >= 3) {
                        return switchDNS()
                    }
                } else {
                    return switchDNS()
                }
            }
            return false
        } else {
            Logger.d(TAG, "onFailure call = $call e = $e not current host ,不处理")
            return true
        }


    }

    fun switchTest() {
        switchDNS()
    }

    /**
     * Example with three entries: if currentDNS is at index 2, targetIndex 3 wraps to 0; if
     * currentDNS is not in the pool, indexOfFirst gives -1 and the target is 0. An empty pool
     * throws on dnsPool[0], which is reported and returns false.
     */
    private fun switchDNS(): Boolean {
        try {
            Logger.d(TAG, "switchDNS currentDNS $currentDNS")
            val isNetWorkDownCountry = isNetWorkDownCountry()
            val currentIndex = dnsPool.indexOfFirst { it.dns == currentDNS }
            var targetIndex = currentIndex + 1

            if (targetIndex >= dnsPool.size) {
                targetIndex = 0
            }
            Logger.d(TAG, "switchDNS currentDNS $currentDNS currentIndex $currentIndex targetIndex = $targetIndex ,isNetWorkDownCountry = $isNetWorkDownCountry getCountry = , ${UserInfoUtils.getCountry()}")

            oldDNS = currentDNS

            var newDns = dnsPool[targetIndex]
            // In a restricted region a primary-host target is replaced by the first non-primary
            // entry; if none exists the primary one is kept.
            if (isNetWorkDownCountry()) {
                if (newDns.dns.contains("primary-host")) {
                    val newDns1 = dnsPool.firstOrNull { !it.dns.contains("primary-host") }
                    newDns1?.let { it -> newDns = it }
                    Logger.d(TAG, "switchDNS can not use primary domin in mengjiala,switch new one $newDns")
                }
            }


            currentDNS = newDns.dns

            if (DebugConfig.isDebug()) {
                BackgroundExecutor.getInstance().execute(Runnable {
                    ToastHelper.makeToast(AppConfig.appContext,
                            "change host to $currentDNS", Toast.LENGTH_SHORT).show()
                })
            }
            // The failure count restarts so the new base gets its own full threshold.
            currentFailTimes = 0
            switchToNewDNS(currentDNS)
            hasSwith = true

            switchRtmpIfNeed()
            Logger.d(TAG, "switchDNS switch to $currentDNS")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.report(e)
            Logger.d(TAG, "switchDNS error e = $e")
        }

        return false
    }

    /**
     * Sub-switchers get first claim. Otherwise only the base in use before the last switch is
     * replaced, so URLs built from an older base are left as they are; null stays null.
     */
    fun replaceUrlDNS(url: String?): String? {
        url?.let {
            subSwitcherList.forEach {
                if (it.isNeedDeal(url)) {
                    return it.replaceUrlDNS(url)
                }
            }
        }

        return url?.replace(oldDNS, currentDNS)
    }

    /**
     * Any successful call on any host clears the consecutive failure count.
     */
    fun onSuccess(call: Call) {
        if (currentFailTimes != 0) {
            Logger.d(TAG, "onSuccess call ${call.request().url()}")
            currentFailTimes = 0
        }
    }


    abstract fun isNetworkAvalible(): Boolean

    abstract fun isLogin(): Boolean

    /**
     * Called after currentDNS is already updated, with the same value as its argument.
     */
    abstract fun switchToNewDNS(newDns: String)

    open fun isNetWorkDownCountry() = false

    open fun isLocateChina() = true
}
