/*
 * Hosts PrivacyFragment and relays the system's permission result to that fragment's
 * permissionListener as onGranted or onDenied, logging which path ran.
 */
package com.ixdevex.uplive.settings.privacy

import android.content.pm.PackageManager
import com.ixdevex.uplive.base.BaseSimpleActivity
import unnamed.Logger

class PrivacyActivity : BaseSimpleActivity<PrivacyFragment>() {

    var privacyFragment: PrivacyFragment? = null

    /**
     * The fragment is stored so onRequestPermissionsResult can reach it; while it is null, only
     * the log lines run.
     */
    override fun createFragment(): PrivacyFragment {
        privacyFragment = PrivacyFragment.newInstance()
        return privacyFragment!!
    }

    //权限申请回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults, as when the request is interrupted, is treated as denied.
        if (grantResults.isNotEmpty()) {
            // Only the first permission decides the result; the other entries and requestCode are
            // not checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                privacyFragment?.permissionListener?.onGranted()
                Logger.log("onRequestPermissionsResult grantResults PERMISSION_GRANTED")
            } else {
                privacyFragment?.permissionListener?.onDenied()
                Logger.log("onRequestPermissionsResult grantResults not PERMISSION_GRANTED")
            }
        } else {
            privacyFragment?.permissionListener?.onDenied()
            Logger.log("onRequestPermissionsResult grantResults not PERMISSION_GRANTED")
        }
    }
}
