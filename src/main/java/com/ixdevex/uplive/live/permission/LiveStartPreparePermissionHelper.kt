/*
 * Runs the permission step before a live start. Below Android M it shows one permission-list
 * dialog; otherwise it requests camera, then microphone, then storage, one at a time, with a hint
 * tip for each. requestPermission stores the view, activity and listener in inherited fields,
 * which the show methods and the result callback read later. Once no request is left, the listener
 * is clicked with null, whether or not anything was granted.
 */
package com.ixdevex.uplive.live.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.base.permission.MediaAndFilePermissionUtils
import com.ixdevex.uplive.live.dc.LiveStartLocalPrepare
import unnamed.AccountUtils
import unnamed.DebugConfig
import unnamed.Logger
import unnamed.PageManager

/**
 * 权限请求帮助类
 */
class LiveStartPreparePermissionHelper : LiveBasePermissionHelper() {

    /**
     * onRequestPermissionsResult uses these distinct codes to tell which step just finished, so
     * they must match the codes passed to requestPermissions.
     */
    private val requestCameraCode = 110
    private val requestAudioCode = 111
    private val requestStorageCode = 112


    /**
     * 开始请求权限
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermission(rootView: View?, activity: Activity?, listener: View.OnClickListener?) {
        // These are kept in fields because the chain continues in onRequestPermissionsResult,
        // which does not get these arguments.
        mListener = listener
        this.mRootView = rootView
        this.mActivity = activity
        // 位标记：1 相机，2 麦克风，4 存储
        val permissionStr = AccountUtils.getRequestedPermissionFlags()
        // When DebugConfig skips the camera, the camera bit counts as set. Example: flags 6 with a
        // skipped camera make all three checks true, so the listener fires at once.
        val checkCameraPermission = DebugConfig.isCameraSkipped() || permissionStr and 1 == 1
        val checkAudioPermission = permissionStr and 2 == 2
        val checkStoragePermission = permissionStr and 4 == 4
        Logger.d("LiveStartPreparePermissionHelper", "permissionStr $permissionStr")
        // The flags only decide this early exit. The steps below check the real grant state
        // instead.
        if (checkCameraPermission && checkAudioPermission && checkStoragePermission) {
            Logger.d("LiveStartPreparePermissionHelper", "已经请求过了，不再请求")
            mListener?.onClick(null)
            return
        }

        // && stops at the first method that starts a request, so only one system dialog is open at
        // a time. If nothing is missing, the listener fires here.
        if (!showCameraPermissionHintTip() && !showAudioPermissionHintTip() && !showStoragePermissionHintTip()) {
            mListener?.onClick(null)
        }
    }

    /**
     * 显示录音权限提示
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showAudioPermissionHintTip(): Boolean {
        // Returns true only when a request was started, which tells the caller to wait for the
        // result instead of moving on.
        if (mRootView != null && mActivity != null && ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Logger.d("LiveStartPreparePermissionHelper", "用户请求麦克风权限mRootView=${mRootView}，mActivity=${mActivity}，permissionAudioHintTip=${permissionAudioHintTip}")
            initAudioPermissionHintTip()
            permissionAudioHintTip?.show()
            mActivity!!.requestPermissions(arrayOf<String>(Manifest.permission.RECORD_AUDIO), requestAudioCode)
            return true
        }

        return false
    }

    /**
     * 显示相机权限提示
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showCameraPermissionHintTip(): Boolean {
        // A skipped camera is never requested, so the chain goes straight to the microphone.
        if (mRootView != null && mActivity != null && !DebugConfig.isCameraSkipped() && ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            Logger.d("LiveStartPreparePermissionHelper", "用户请求相机权限mRootView=${mRootView}，mActivity=${mActivity}，permissionCameraHintTip=${permissionCameraHintTip}")
            initCameraPermissionHintTip()
            permissionCameraHintTip?.show()
            mActivity!!.requestPermissions(arrayOf<String>(Manifest.permission.CAMERA), requestCameraCode)

            return true
        }
        return false
    }

    /**
     * 显示存储权限提示
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showStoragePermissionHintTip(): Boolean {
        if (mRootView != null && mActivity != null) {
            // The returned list holds the media and file permissions still missing; when it is
            // empty, the storage step is skipped.
            val permissions = MediaAndFilePermissionUtils.checkMediaAndFilePermission(mActivity!!)
            if (permissions.isNotEmpty()) {
                Logger.d("LiveStartPreparePermissionHelper", "用户请求存储权限mRootView=${mRootView}，mActivity=${mActivity}，permissionStorageHintTip=${permissionStorageHintTip}")
                initStoragePermissionHintTip()
                permissionStorageHintTip?.show()

                mActivity!!.requestPermissions(permissions.toTypedArray(), requestStorageCode)
                return true
            }
        }
        return false
    }


    /**
     * Grant results are only logged, so a denial still moves the chain forward. Any code other
     * than the three does nothing.
     */
    fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.d("LiveStartPreparePermissionHelper", "onRequestPermissionsResult code:$code permissions:${permissions.contentToString()} grantResults:${grantResults.contentToString()} sdkInt=${Build.VERSION.SDK_INT}")

        // 按 相机 -> 麦克风 -> 存储 的顺序依次请求，全部处理完后回调监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (code == requestCameraCode) {
                permissionCameraHintTip?.onRequestPermissionsResult()
                // After the camera, the same short-circuit either starts the next missing request
                // or ends the chain.
                if (!showAudioPermissionHintTip() && !showStoragePermissionHintTip()) {
                    mListener?.onClick(null)
                }
            } else if (code == requestAudioCode) {
                permissionAudioHintTip?.onRequestPermissionsResult()
                if (!showStoragePermissionHintTip()) {
                    mListener?.onClick(null)
                }
            } else if (code == requestStorageCode) {
                permissionStorageHintTip?.onRequestPermissionsResult()
                // Storage is the last step, so the listener always fires here.
                mListener?.onClick(null)
            }
        }
    }

    /**
     * SDK_INT <  Build.VERSION_CODES.M  直接弹出权限列表弹窗
     * SDK_INT >= Build.VERSION_CODES.M  逐项请求权限
     */
    fun preparePermission(mPageManager: PageManager?, mJumpContext: Activity, mRootView: View?, mActivity: Activity?, mListener: View.OnClickListener?) {
        // Below M, permissions are granted at install, so the dialog only lists them. The root
        // view and activity are unused on this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LiveStartLocalPrepare.showPermissionListDialog(mPageManager, mJumpContext, null, mListener, "")
        } else {
            this.requestPermission(mRootView, mActivity, mListener)
        }
    }

}
