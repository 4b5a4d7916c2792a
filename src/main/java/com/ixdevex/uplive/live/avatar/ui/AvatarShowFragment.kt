/*
 * Hosts the avatar show screen: onCreateView builds an AvatarShowManager, and the fragment's view
 * is that manager's dc view. Permission results come back to the fragment and are passed on to the
 * manager. For request code 200, the fragment forwards a LivePermissionEvent when every permission
 * was granted, and shows a permission dialog otherwise. For request code 100, any denial shows an
 * alert, and a full grant opens the avatar photo activity through the main DC. Both branches read
 * manager, so onCreateView must have run first.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.AvatarShowManager
import unnamed.DialogFactory
import unnamed.LivePermissionEvent
import unnamed.Logger
import unnamed.StringUtils

class AvatarShowFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // manager is inherited and assigned here, and onRequestPermissionsResult relies on it
        // being set.
        manager = AvatarShowManager(this, inflater, container)
        return manager.dc.view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            200 -> {
                try {
                    // An empty grantResults array counts as no grant, so the event is forwarded
                    // only when there are results and every one of them is a grant.
                    val permission = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                    if (permission) {
                        (manager as AvatarShowManager).onReceiveLivePermissionEvent(LivePermissionEvent(107))
                    } else {
                        // When the host activity is finishing, the method returns without showing
                        // the dialog.
                        if (manager.context.isFinishing) {
                            return
                        }
                        DialogFactory(manager.context).showPermissionDialog(
                                StringUtils.format(getString(R.string.permission), getString(R.string.app_name))
                        )
                    }
                } catch (e: Exception) {
                    // Failures are logged and swallowed, so a bad cast or dialog error never
                    // leaves this callback.
                    Logger.printException(e)
                }
            }
            100 -> {
                try {
                    // One denied entry is enough to show the alert. An empty grantResults (a
                    // cancelled request) neither shows the alert nor opens the photo activity.
                    if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                        manager.showAlert(StringUtils.format(
                                manager.getString(R.string.avatar_photograph_permission),
                                manager.getString(R.string.app_name)
                        ))
                    } else if (grantResults.isNotEmpty()) {
                        manager.mainDC.let {
                            // Only an AvatarOwnShowDC can open the photo activity. With any other
                            // main DC, the grant is ignored.
                            if (it is AvatarOwnShowDC) it.jumpToAvatarPhotoActivity()
                        }
                    }
                } catch (e: Exception) {
                    Logger.printException(e)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
