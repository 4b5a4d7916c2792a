/*
 * Hosts AddFriendsFragment and forwards activity callbacks to that fragment's AddFriendsManager
 * and to FacebookHelper. createFragment keeps the fragment so later results can reach its manager.
 * The manager exists only after the fragment's view is created, hence the safe calls.
 */
package com.ixdevex.uplive.addfriends

import android.content.Intent
import android.content.pm.PackageManager
import com.ixdevex.ppthird.facebook.FacebookHelper
import com.ixdevex.uplive.base.BaseSimpleActivity
import unnamed.Logger

class AddFriendsActivity : BaseSimpleActivity<AddFriendsFragment>() {
    var addFriendsFragment:AddFriendsFragment? = null

    override fun createFragment(): AddFriendsFragment {
        val fragment = AddFriendsFragment.newInstance()
        addFriendsFragment = fragment
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only the 100/101 request-result pair reaches the manager. Both calls share one try,
            // so an exception from handleResult skips the Facebook forwarding below.
            if(requestCode == 100 && resultCode == 101){
                addFriendsFragment?.addFriendsManager?.handleResult()
            }
            FacebookHelper.getInstance().onActivityResult(this, requestCode, resultCode, data)
        } catch (e: Exception) {
            Logger.debug(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FacebookHelper.getInstance().release(this)
    }

    /**
     * Checks only the first grant result and ignores requestCode. An empty array, as when the
     * request is cancelled, counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.debug("onRequestPermissionsResult grantResults ${grantResults}")
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addFriendsFragment?.addFriendsManager?.onPermissionGranted()
            Logger.debug("onRequestPermissionsResult grantResults PERMISSION_GRANTED")
        } else {
            addFriendsFragment?.addFriendsManager?.onPermissionDenied()
            Logger.debug("onRequestPermissionsResult grantResults not PERMISSION_GRANTED")
        }
    }

}
