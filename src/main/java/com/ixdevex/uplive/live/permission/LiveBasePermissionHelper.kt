package com.ixdevex.uplive.live.permission

import android.app.Activity
import android.view.View
import com.ixdevex.uplive.live.R
import unnamed.StringFormatUtil

/**
 * What the live-start permission helpers share: the page they ask from (root view, activity), the
 * listener told when the asking is done, and the hint bar of each permission, built once.
 */
open class LiveBasePermissionHelper {
    protected var mRootView: View? = null
    protected var mActivity: Activity? = null
    protected var mListener: View.OnClickListener? = null
    protected var permissionCameraHintTip: PermissionHintTip? = null
    protected var permissionAudioHintTip: PermissionHintTip? = null
    protected var permissionStorageHintTip: PermissionHintTip? = null

    protected fun initCameraPermissionHintTip() {
        if (permissionCameraHintTip == null) permissionCameraHintTip = buildTip(R.string.permission_camera)
    }

    protected fun initAudioPermissionHintTip() {
        if (permissionAudioHintTip == null) permissionAudioHintTip = buildTip(R.string.permission_audio)
    }

    protected fun initStoragePermissionHintTip() {
        if (permissionStorageHintTip == null) permissionStorageHintTip = buildTip(R.string.permission_read_storage)
    }

    /** The bar for one permission: its reason with the app's name; null without a page. */
    private fun buildTip(bodyRes: Int): PermissionHintTip? {
        val root = mRootView ?: return null
        val activity = mActivity ?: return null
        return PermissionHintTip.Builder()
            .setRootView(root)
            .setActivity(activity)
            .setBodyStr(StringFormatUtil.format(activity.getString(bodyRes), activity.getString(R.string.app_name)))
            .setBgColor(activity.getColor(R.color.black_20))
            .build()
    }
}
