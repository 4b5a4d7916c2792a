/*
 * Runs the runtime-permission flow for starting a live broadcast: it asks for camera, microphone,
 * storage and location permissions and calls mListener only when the needed ones are granted. For
 * the full set, requestPermission fills requestPermissionList with the missing permissions, and
 * requestNextPermission asks for them one at a time. onPermissionsResult records each answer in
 * responsePermissionMap and sends it to a per-permission handler, which chooses the next step from
 * the request code. Once every queued permission has an answer, the helper either calls the
 * listener or shows a dialog that leads to the system settings. Both collections are shared state
 * and are cleared whenever a flow ends.
 */
package com.ixdevex.uplive.live.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.base.permission.MediaAndFilePermissionUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.LiveStartLocalPrepare
import com.ixdevex.uplive.utils.PermissionUtils
import java.util.Arrays
import unnamed.AppConfigManager
import unnamed.DebugConfig
import unnamed.DialogFactory
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringFormatUtil
import unnamed.StringUtils

class LiveStartPermissionHelper : LiveBasePermissionHelper() {

    // 摄像头+音频权限请求码
    private val requestCameraCode = 110

    // 只有摄像头音频权限请求码
    private val requestCameraOnlyCode = 111
    // 麦克风音频权限请求码
    private val requestAudioCode = 112
    // 麦克风音频权限请求码
    private val requestAudioOnlyCode = 113

    // 存储权限的请求码
    private val requestStorageCode = 114

    /**
     * Built on the first location request and then reused, so its title and body are formatted
     * only once per helper.
     */
    private var permissionLocationHintTip: PermissionHintTip? = null

    /**
     * Ordered queue of permissions for the current flow; requestNextPermission walks it from the
     * front.
     */
    private val requestPermissionList = mutableListOf<String>()

    /**
     * Answers received so far, keyed by permission name; the flow counts as finished when this map
     * has as many entries as requestPermissionList.
     */
    private val responsePermissionMap = hashMapOf<String, Boolean>()

    /**
     * Success path: mListener is called with a null view, so listeners must not rely on the view
     * argument. The state is cleared afterwards so a later flow starts empty.
     */
    private fun onAllPermissionGranted() {
        Logger.d(TAG, "onAllPermissionGranted")
        mListener?.onClick(null)
        requestPermissionList.clear()
        responsePermissionMap.clear()
    }

    /**
     * Code 112 means the microphone was one step of a chained request, so the chain moves on and
     * the answer is judged only at the end. Any other code means a microphone-only request, which
     * is settled at once.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun onAudioPermissionResult(requestCode: Int, grantResult: Boolean) {
        permissionAudioHintTip?.onRequestPermissionsResult()
        if (grantResult) {
            Logger.d(TAG, "用户同意了麦克风权限")
        } else {
            Logger.d(TAG, "用户拒绝了麦克风权限")
        }
        if (requestCode == requestAudioCode) {
            requestNextPermission()
        } else {
            if (grantResult) { // 同意了音频权限
                onAllPermissionGranted()
            } else { // 拒绝了音频权限
                onSomePermissionIgnore()
            }
        }
    }

    /**
     * Code 110 is a step of the chained request, so even a denial only advances the chain. Codes
     * 111 and 203 are single-camera requests: a grant completes them, and a denial shows the
     * settings dialog here.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun onCameraPermissionResult(requestCode: Int, grantResult: Boolean) {
        permissionCameraHintTip?.onRequestPermissionsResult()
        if (grantResult) { // 同意了相机权限
            Logger.d(TAG, "用户同意了相机权限requestCode=$requestCode")
            if (requestCode == requestCameraCode) {
                requestNextPermission()
            } else {
                onAllPermissionGranted()
            }
        } else { // 拒绝了相机权限
            Logger.d(TAG, "用户拒绝了相机权限requestCode=$requestCode")
            if (requestCode == requestCameraCode) {
                requestNextPermission()
            } else {
                mActivity?.apply {
                    val thisActivity = this
                    val dialog = DialogFactory(thisActivity)
                    dialog.showDialog(null,
                        StringUtils.format(getString(R.string.permission_camera), getString(R.string.app_name)),
                        getString(AppConfigManager.instance().config().getCancelId()),
                        getString(AppConfigManager.instance().config().getPrivacySettingsGoSettingsId()), { _, _ ->
                            onSomePermissionIgnore()
                            // Only the camera-at-start request (111) closes the activity when the
                            // user cancels; with code 203 the page stays open and the state is
                            // just cleared.
                            if (requestCode == requestCameraOnlyCode) {
                                thisActivity.finish()
                            }
                        }) { _, _ ->
                        try {
                            PermissionUtils.gotoPermission(thisActivity)
                            if (requestCode == requestCameraOnlyCode) {
                                thisActivity.finish()
                            }
                        } catch (e: Exception) {
                            Logger.logException(e)
                            // If opening the settings fails, the activity is finished whatever the
                            // request code was.
                            thisActivity.finish()
                        }
                    }.setOnDismissListener {
                        if (requestCode == requestCameraOnlyCode) {
                            thisActivity.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * The request code is not checked, so any location result completes or abandons the current
     * flow.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun onLocationPermissionResult(grantResult: Boolean) {
        if (grantResult) {
            Logger.d(TAG, "用户同意了定位权限")
        } else {
            Logger.d(TAG, "用户拒绝了定位权限")
        }
        permissionLocationHintTip?.onRequestPermissionsResult()
        if (grantResult) { // 同意了权限
            onAllPermissionGranted()
        } else { // 拒绝了权限
            onSomePermissionIgnore()
        }
    }

    /**
     * Final outcome of a chained request with at least one refusal. Cancelling, going to settings
     * or dismissing the dialog all finish the activity.
     */
    private fun onSomePermissionDenied() {
        Logger.d(TAG, "onSomePermissionDenied.mActivity=$mActivity")
        mActivity?.apply {
            val thisActivity = this
            val dialog = DialogFactory(thisActivity)
            val p = dialog.showDialog(null,
                StringUtils.format(getString(R.string.permission), getString(R.string.app_name)),
                getString(AppConfigManager.instance().config().getCancelId()),
                getString(AppConfigManager.instance().config().getPrivacySettingsGoSettingsId()), { _, _ ->
                    thisActivity.finish()
                }) { _, _ ->
                try {
                    PermissionUtils.gotoPermission(thisActivity)
                    thisActivity.finish()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
            p.setOnDismissListener {
                thisActivity.finish()
            }
        }
        // The state is cleared straight away, not when the dialog closes, so the collections are
        // already empty while the dialog is showing.
        requestPermissionList.clear()
        responsePermissionMap.clear()
    }

    /**
     * Ends the flow without calling the listener or showing any dialog.
     */
    private fun onSomePermissionIgnore() {
        Logger.d(TAG, "onSomePermissionIgnore")
        requestPermissionList.clear()
        responsePermissionMap.clear()
    }

    // 按列表顺序申请尚未得到结果的权限，全部有结果后统一处理
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestNextPermission() {
        // Picks the first queued permission that has no answer yet. For example, with [CAMERA,
        // RECORD_AUDIO, storage] and only CAMERA answered, RECORD_AUDIO is chosen. An empty string
        // means every entry has been answered.
        val nextPermission = requestPermissionList.firstOrNull { !responsePermissionMap.containsKey(it) } ?: ""
        if (nextPermission.isNotEmpty()) {
            if (nextPermission == Manifest.permission.CAMERA) { // Camera permission
                if (!showCameraPermissionHintTip(requestCameraCode)) {
                    responsePermissionMap[nextPermission] = true
                    requestNextPermission()
                }
            } else if (nextPermission == Manifest.permission.RECORD_AUDIO) { // Audio permission
                if (!showAudioPermissionHintTip(requestAudioCode)) {
                    responsePermissionMap[nextPermission] = true
                    requestNextPermission()
                }
            } else { // Storage permission
                if (!showStoragePermissionHintTip()) {
                    responsePermissionMap[nextPermission] = true
                    requestNextPermission()
                }
            }
        } else if (requestPermissionList.size == responsePermissionMap.size) {
            // Any single false answer sends the whole chain to the denial dialog, even if the
            // other permissions were granted.
            val isSomePermissionDenied = responsePermissionMap.values.any { !it }
            if (isSomePermissionDenied) { // 存在拒绝的权限
                onSomePermissionDenied()
            } else { // 全部同意了
                onAllPermissionGranted()
            }
        }
    }

    /**
     * 音频权限引导
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showAudioPermissionHintTip(requestCode: Int): Boolean {
        mActivity?.apply {
            // A request is made only if there is a root view to attach the hint to and the
            // microphone is not yet granted. The return value tells the caller whether a system
            // prompt is now pending.
            val requestResult = mRootView != null && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
            if (requestResult) {
                Logger.d(
                    TAG, "用户请求麦克风权限" +
                            "mRootView=$mRootView，mActivity=$mActivity，permissionAudioHintTip=$permissionAudioHintTip"
                )
                initAudioPermissionHintTip()
                permissionAudioHintTip?.show()
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
            }
            return requestResult
        }
        return false
    }

    /**
     * 摄像头权限引导
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showCameraPermissionHintTip(requestCode: Int): Boolean {
        mActivity?.apply {
            // A camera that is switched off in the debug configuration counts as needing no
            // request, the same as an already granted one.
            val requestResult = mRootView != null && !DebugConfig.isCameraDisabled() && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            if (requestResult) {
                Logger.d(
                    TAG, "用户请求相机权限requestCode=$requestCode，" +
                            "mRootView=$mRootView，mActivity=$mActivity，permissionCameraHintTip=$permissionCameraHintTip"
                )
                initCameraPermissionHintTip()
                permissionCameraHintTip?.show()
                requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
            }
            return requestResult
        }
        return false
    }

    /**
     * 地理坐标定位权限引导
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showLocationPermissionHintTip(): Boolean {
        mActivity?.apply {
            val requestResult = mRootView != null && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            if (requestResult) {
                Logger.d(
                    TAG, "用户请求定位权限" +
                            "，mRootView=$mRootView，mActivity=$mActivity，permissionLocationHintTip=$permissionLocationHintTip"
                )
                // The hint is shown at the same moment as the system prompt and is hidden again in
                // onLocationPermissionResult.
                if (permissionLocationHintTip == null && mRootView != null) {
                    permissionLocationHintTip = PermissionHintTip.Builder()
                        .setRootView(mRootView!!)
                        .setActivity(this)
                        .setTitleStr(
                            StringFormatUtil.format(
                                getString(R.string.permission_request_desc),
                                getString(R.string.app_name),
                                getString(R.string.permission_location_title)
                            )
                        )
                        .setBodyStr(getString(R.string.permission_location_desc))
                        .setBgColor(getColor(R.color.black_20))
                        .build()
                }
                permissionLocationHintTip?.show()
                // The location result is routed by permission name rather than by this code.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 200)
                return true
            }
            return false
        }
        return false
    }

    /**
     * 存储权限引导
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showStoragePermissionHintTip(): Boolean {
        mActivity?.apply {
            if (mRootView != null) {
                // Returns only the media and file permissions that are still missing. They are all
                // requested together under one code, and their answers are recorded under their
                // own names.
                val storagePermissionList = MediaAndFilePermissionUtils.checkMediaAndFilePermission(this)
                if (storagePermissionList.size > 0) {
                    Logger.d(
                        TAG, "用户请求存储权限" +
                                "mRootView=$mRootView，mActivity=$mActivity " +
                                "permissionStorageHintTip=$permissionStorageHintTip " +
                                "storagePermissionList=$storagePermissionList"
                    )
                    initStoragePermissionHintTip()
                    permissionStorageHintTip?.show()
                    requestPermissions(storagePermissionList.toTypedArray(), requestStorageCode)
                    return true
                }
            }
            return false
        }
        return false
    }

    fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val permissionsStr = Arrays.toString(permissions)
        val grantResultsStr = Arrays.toString(grantResults)

        // 安卓6.0以下版本不处理权限回调
        val sdkInt = Build.VERSION.SDK_INT
        Logger.d(
            TAG,
            "onPermissionsResult code:$requestCode permissions:$permissionsStr grantResults:$grantResultsStr sdkInt=$sdkInt"
        )
        // Below Android 6.0 there is no runtime prompt, so results are ignored here, including
        // those from the code 202 request.
        if (sdkInt < Build.VERSION_CODES.M) {
            return
        }

        // Guards the index lookup below against a grantResults array shorter than permissions.
        if (permissions.size > grantResults.size) {
            return
        }

        var isNextPermission = false
        // Each answer is stored before it is dispatched, because the handlers read the map through
        // requestNextPermission.
        permissions.forEach { permissionName ->
            responsePermissionMap[permissionName] = grantResults[permissions.indexOf(permissionName)] == PackageManager.PERMISSION_GRANTED
            when {
                permissionName == Manifest.permission.CAMERA -> { // Camera permission
                    onCameraPermissionResult(requestCode, responsePermissionMap[permissionName] ?: false)
                }
                permissionName == Manifest.permission.RECORD_AUDIO -> { // Audio permission
                    onAudioPermissionResult(requestCode, responsePermissionMap[permissionName] ?: false)
                }
                permissionName == Manifest.permission.ACCESS_FINE_LOCATION -> { // Location permission
                    onLocationPermissionResult(responsePermissionMap[permissionName] ?: false)
                }
                else -> { // Storage permission
                    // Storage results are only recorded inside the loop. The chain advances once
                    // after the loop, so a prompt that covered several storage permissions does
                    // not trigger several advances.
                    isNextPermission = true // 请求存储权限
                }
            }
        }

        if (isNextPermission) {
            requestNextPermission()
        }
    }

    /**
     * 请求摄像头权限
     * @param listener 监听器
     */
    fun requestCamera(manager: PageManager, listener: View.OnClickListener?) {
        mListener = listener
        val dc = manager.getDC()
        mRootView = dc?.view
        mActivity = manager.context

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.M) {
            requestPermissionList.clear()
            requestPermissionList.add(Manifest.permission.CAMERA)

            // Code 203 matches neither 110 nor 111, so in onCameraPermissionResult a grant
            // completes the request and a denial shows the dialog without finishing the activity.
            // If no prompt is needed, the listener is called synchronously.
            if (!showCameraPermissionHintTip(203)) {
                responsePermissionMap[Manifest.permission.CAMERA] = true
                onAllPermissionGranted()
            }
        } else {
            LiveStartLocalPrepare.showPermissionDialog(
                manager,
                Manifest.permission.CAMERA,
                null, listener, 203
            )
        }
    }

    /**
     * 开播时请求摄像头权限
     */
    fun requestCameraWhenStart(manager: PageManager) {
        mListener = null
        val dc = manager.getDC()
        mRootView = dc?.view
        mActivity = manager.context

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.M) {
            requestPermissionList.clear()
            requestPermissionList.add(Manifest.permission.CAMERA)

            // Code 111 marks the request made when the broadcast starts; refusing it and then
            // cancelling or dismissing the dialog closes the activity.
            if (!showCameraPermissionHintTip(requestCameraOnlyCode)) {
                responsePermissionMap[Manifest.permission.CAMERA] = true
                onAllPermissionGranted()
            }
        } else {
            LiveStartLocalPrepare.showPermissionDialog(
                manager,
                Manifest.permission.CAMERA,
                null,
                null,
                requestCameraOnlyCode
            )
        }
    }

    /**
     * 请求定位权限
     * @param listener 监听器
     */
    fun requestLocation(manager: PageManager, listener: View.OnClickListener?) {
        mListener = listener
        val dc = manager.getDC()
        mRootView = dc?.view
        mActivity = manager.context

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.M) {
            // showLocationPermissionHintTip returns false when the permission is already granted
            // or there is no root view, and both cases are treated as success.
            if (!showLocationPermissionHintTip()) {
                onAllPermissionGranted()
            }
        } else {
            LiveStartLocalPrepare.showPermissionDialog(
                manager,
                Manifest.permission.ACCESS_FINE_LOCATION,
                null, listener, 200
            )
        }
    }

    /**
     * 请求开播所需权限
     * @param listener 监听器
     * @return 是否已无需申请权限
     */
    fun requestPermission(
        type: Int,
        manager: PageManager,
        listener: View.OnClickListener?
    ): Boolean {
        mListener = listener
        val dc = manager.getDC()
        mRootView = dc?.view
        mActivity = manager.context

        // Gets the permissions that this start type still lacks; a null or empty result means
        // nothing has to be asked.
        val ss = LiveStartLocalPrepare.startLivePermission(type, manager)
        return if ((ss?.size ?: 0) > 0) {
            ss?.apply {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.M) {
                    requestPermissionList.clear()
                    requestPermissionList.addAll(this)
                    // The camera is dropped from the queue when the debug configuration disables
                    // it, so its answer is never waited for.
                    if (DebugConfig.isCameraDisabled()) {
                        requestPermissionList.remove(Manifest.permission.CAMERA)
                    }
                    requestNextPermission()
                } else {
                    // Before Android 6.0 all permissions are requested in one call with code 202,
                    // and onPermissionsResult ignores the result.
                    ActivityCompat.requestPermissions(
                        manager.context,
                        this, 202
                    )
                }
            }
            false
        } else {
            // Returns true only on this path, after the listener has already been called
            // synchronously; false means the outcome arrives later through onPermissionsResult.
            onAllPermissionGranted()
            true
        }
    }

    /**
     * 请求录音权限
     * @param listener 监听器
     */
    fun requestRecord(manager: PageManager, listener: View.OnClickListener?) {
        mListener = listener
        val dc = manager.getDC()
        mRootView = dc?.view
        mActivity = manager.context

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.M) {
            requestPermissionList.clear()
            requestPermissionList.add(Manifest.permission.RECORD_AUDIO)

            // Code 113 makes onAudioPermissionResult settle the request at once: a grant calls the
            // listener and a denial ends quietly without a dialog.
            if (!showAudioPermissionHintTip(requestAudioOnlyCode)) {
                responsePermissionMap[Manifest.permission.RECORD_AUDIO] = true
                onAllPermissionGranted()
            }
        } else {
            LiveStartLocalPrepare.showPermissionDialog(
                manager,
                Manifest.permission.RECORD_AUDIO,
                null,
                listener, requestAudioOnlyCode
            )
        }
    }

    companion object {
        private const val TAG = "LiveStartPermissionHelper"
    }
}
