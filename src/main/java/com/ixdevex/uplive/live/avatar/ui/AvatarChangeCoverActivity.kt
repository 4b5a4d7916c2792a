/*
 * Screen for taking a photo to upload as the avatar cover. The manager's dc supplies the view and
 * receives every lifecycle call after the base class handles it. onCreate runs a license check,
 * and only on success creates the accelerometer and a head camera whose face-detection results
 * feed AvatarDataManager. On failure it posts GetSTLicEvent instead. Both sensor fields then stay
 * null, so their null-safe calls in pause, resume and finish do nothing.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ixdevex.sensetime.Accelerometer
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.AvatarChangeCoverManager
import com.ixdevex.uplive.live.avatar.model.GetSTLicEvent
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.sensetime.effectsavatar.avatars.model.AvatarFaceInfoModel
import java.util.concurrent.TimeUnit
import unnamed.AvatarDataManager
import unnamed.AvatarHeadManualCamera
import unnamed.EventBusUtils
import unnamed.FaceDetectListener
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.STLicenseUtils

/**
 * 拍照上传Avatar封面页面
 */
class AvatarChangeCoverActivity : BaseUpActivity() {

    /**
     * Assigned first in onCreate; every forwarded callback reads it.
     */
    private lateinit var manager: AvatarChangeCoverManager

    private var mAccelerometer: Accelerometer? = null


    private var avatarHeadManualCamera: AvatarHeadManualCamera? = null

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    override fun getPaddingView(): View? {
        return null
    }

    override fun useStatusBar(): Boolean {
        return true
    }

    private fun initAccelerometer() {
        Logger.d("UnityAvatar", "拍照上传封面页面初始化Accelerometer---->")
        mAccelerometer = Accelerometer(this)
        val mCameraPreviewTexture = SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        avatarHeadManualCamera = AvatarHeadManualCamera(this, mCameraPreviewTexture, 1, 480, 640)
        // Face detection runs every 30 milliseconds.
        avatarHeadManualCamera?.setDetectInterval(30, TimeUnit.MILLISECONDS)
        avatarHeadManualCamera?.setFaceDetectListener(object : FaceDetectListener {
            override fun onDetectFaceFrame(avatarFaceInfoModel: AvatarFaceInfoModel?) {
                // Null frames are ignored: they neither update the face info nor clear it.
                if (avatarFaceInfoModel != null) {
                    AvatarDataManager.getInstance().updateFaceInfo(avatarFaceInfoModel, false, 0)
                }
            }

            override fun onDetectNotFaceFrame() {
                // An empty array clears the native local avatar live info whenever a frame has no
                // face.
                UpAvatarBridge.nativeSetLocalAvatarLiveInfo(byteArrayOf())
            }
        })
    }

    override fun finish() {
        super.finish()
        manager.dc.onFinish()
        // The camera is released first. Native live info is then cleared only if a camera was ever
        // created, and the listener is detached last.
        avatarHeadManualCamera?.release()
        if (avatarHeadManualCamera != null) {
            UpAvatarBridge.nativeSetLocalAvatarLiveInfo(byteArrayOf())
        }
        avatarHeadManualCamera?.setFaceDetectListener(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        manager.dc.onConfigurationChanged(newConfig)

    }

    @LintSuppress("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager must exist before setContentView, which takes its view.
        manager = AvatarChangeCoverManager(this)
        setContentView(manager.dc.view)
        val checkLic = STLicenseUtils.checkLicense(this)
        Logger.d("STLicenseUtils", "avatar拍照上传封面页面商汤授权结果checkLic： $checkLic")
        // On a failed check no camera or accelerometer is created, and this screen posts the event
        // instead.
        if (checkLic) {
            initAccelerometer()
        } else {
            EventBusUtils.post(GetSTLicEvent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.dc.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        manager.dc.onPause()
        // Sensors stop when the screen pauses and restart in onResume.
        mAccelerometer?.stop()
        avatarHeadManualCamera?.pause()
    }

    override fun onResume() {
        super.onResume()
        manager.dc.onResume()
        mAccelerometer?.start()
        avatarHeadManualCamera?.resume()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        manager.dc.onWindowFocusChanged(hasFocus)
    }


}
