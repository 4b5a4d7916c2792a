/*
 * Bridges location handling to app services: it caches the last location string in app
 * preferences, switches the API domain, reports a location to the profile service, and broadcasts
 * location results as LocationEvent. getCacheLbs and saveLbs2Cache share the "lbs" preference key.
 * locReport and locSuccessNotify both end by posting LocationEvent for subscribers.
 */
package com.ixdevex.uplive.lbs

import android.text.TextUtils

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.lbs.model.LocationEvent
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.utils.AppForegroundHelper
import com.ixdevex.uplive.utils.DNSUtils
import unnamed.BackgroundExecutor
import unnamed.ContextProvider
import unnamed.EventDispatcher
import unnamed.Logger
import com.ixdevex.uplive.init.dao.user.UserRepository
import unnamed.RegionFlags

class LbsServiceCompatImpl : ILbsServiceCompat {

    /**
     * Reads the string saved by saveLbs2Cache; it falls back to an empty string when the key is
     * absent, so callers never see null.
     */
    override fun getCacheLbs() = AppSettings.getPreferences(AppSettings.PREFERENCES_KEY).getString("lbs", "")
            ?: ""

    override fun locInChina() {
        // Switches only when the current product domain differs, so repeat calls skip changeDomain
        // and the DNS save.
        if (APIConfigs.apiBaseUrl != "https://a.app.example") {
            APIConfigs.changeDomain("https://a.app.example")

            //存储当前的域名
            DNSUtils.saveDNS("https://a.app.example")
        }
    }

    /**
     * Sends the location string in a ProfileSet request; on a non-null response, a background task
     * passes locationInfo to the listener, logs it and posts LocationEvent, while a null response
     * triggers no callback or event.
     */
    override fun locReport(locReq: String, result: LocResultListener?) {
        UserRepository(ContextProvider.getContext()).setProfile(ProfileSet.Request.newBuilder().setLocation(locReq).build(),
                { x ->
                    if (x != null) {
                        BackgroundExecutor.getInstance().executeOnBackgroundThread {
                            result?.onSuccess(x.locationInfo)
                            Logger.logWithTag("LBSManger_utils", "startRequestLbs response $locReq report response = ${x?.code}  profileResponseModel getLocationInfo()" + x?.locationInfo)

                            EventDispatcher.post(LocationEvent(x.locationInfo))
                        }
                    }
                }, null)
    }

    override fun locSuccessNotify(locationInfo: String?) {
        // Null or empty info is dropped, so subscribers only receive a LocationEvent that has
        // content.
        if (!TextUtils.isEmpty(locationInfo)) {
            EventDispatcher.post(LocationEvent(locationInfo))
        }
    }

    override fun saveLbs2Cache(value: String?) {
        // A null value is stored as an empty string, which getCacheLbs reads back the same as a
        // missing key.
        AppSettings.getPreferences(AppSettings.PREFERENCES_KEY).edit().putString("lbs", value ?: "").apply()
    }

    override fun checkAppBackground(): Boolean {
        return AppForegroundHelper.isBackGround()
    }

    override fun isChinaUser(): Boolean {
        return RegionFlags.isChina()
    }

}
