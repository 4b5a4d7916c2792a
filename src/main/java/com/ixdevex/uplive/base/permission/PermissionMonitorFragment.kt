package com.ixdevex.uplive.base.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.PermissionApplyCallback

/**
 * A headless fragment on an activity that asks for permissions and tells the callback which
 * were refused (and whether to explain them), or that all were granted.
 */
class PermissionMonitorFragment : Fragment() {
    private var callback: PermissionApplyCallback? = null
    private var host: Activity? = null

    fun requestPermissions(permissions: Array<String>, callback: PermissionApplyCallback) {
        val activity = host ?: return
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onPermissionApplySuccess()
            return
        }
        this.callback = callback
        if (isAdded) requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        else activity.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val cb = callback ?: return
        callback = null
        val refused = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (refused.isEmpty()) cb.onPermissionApplySuccess()
        else cb.onPermissionApplyFailure(refused.toMutableList(), refused.map { host?.shouldShowRequestPermissionRationale(it) == true }.toMutableList())
    }

    companion object {
        private const val TAG = "PermissionMonitorFragment"
        private const val REQUEST_CODE = 0x7e11

        /** The activity's monitor, added the first time. */
        @JvmStatic
        fun getInstance(context: Context?): PermissionMonitorFragment {
            val activity = context as? FragmentActivity
            val fm = activity?.supportFragmentManager
            val found = fm?.findFragmentByTag(TAG) as? PermissionMonitorFragment
            val monitor = found ?: PermissionMonitorFragment()
            if (found == null && fm != null) fm.beginTransaction().add(monitor, TAG).commitNowAllowingStateLoss()
            monitor.host = context as? Activity
            return monitor
        }
    }
}
