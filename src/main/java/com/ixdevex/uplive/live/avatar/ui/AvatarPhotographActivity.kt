/*
 * Runs the avatar photo screen, with its view and UI lifecycle handled by an
 * AvatarPhotographManager whose getDC() object receives every lifecycle callback. On creation a
 * license check decides whether a front-camera face feed (480x640) and an accelerometer are built,
 * or a GetSTLicEvent is posted instead. Faces found in camera frames go to AvatarDataManager, and
 * frames without a face clear the native avatar info. When the check fails, the camera and
 * accelerometer stay null and every later use of them does nothing.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES11Ext
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.ixdevex.sensetime.Accelerometer
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.AvatarPhotographManager
import com.ixdevex.uplive.live.avatar.model.GetSTLicEvent
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.sensetime.effectsavatar.avatars.model.AvatarFaceInfoModel

import java.util.concurrent.TimeUnit

import unnamed.AvatarDataManager
import unnamed.AvatarHeadManualCamera
import unnamed.EventDispatcher
import unnamed.FaceDetectListener
import unnamed.Logger
import unnamed.STLicenseUtils

class AvatarPhotographActivity : BaseUpActivity() {

    /**
     * Assigned first thing in onCreate, so later callbacks can rely on it.
     */
    private lateinit var manager: AvatarPhotographManager

    private var avatarHeadManualCamera: AvatarHeadManualCamera? = null
    private var mAccelerometer: Accelerometer? = null

    private fun initAccelerometer() {
        Logger.d("UnityAvatar", "拍照页面初始化Accelerometer---->")
        mAccelerometer = Accelerometer(this)
        val surfaceTexture = SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        avatarHeadManualCamera = AvatarHeadManualCamera(this, surfaceTexture, Camera.CameraInfo.CAMERA_FACING_FRONT, 480, 640)
        avatarHeadManualCamera?.setTimeout(30, TimeUnit.MILLISECONDS)
        avatarHeadManualCamera?.setFaceDetectListener(object : FaceDetectListener {
            override fun onDetectFaceFrame(faceInfo: AvatarFaceInfoModel?) {
                // Face frames that arrive as null are dropped rather than forwarded.
                if (faceInfo != null) {
                    AvatarDataManager.getInstance().updateFaceInfo(faceInfo, false, 0)
                }
            }

            override fun onDetectNotFaceFrame() {
                // An empty array is sent so the native side holds no stale face data while no face
                // is in view.
                UpAvatarBridge.nativeSetLocalAvatarLiveInfo(ByteArray(0))
            }
        })
    }

    /**
     * The camera is released and the native avatar info is cleared only if the camera was created,
     * which happens only when the license check passed. The face listener is detached after that.
     */
    override fun finish() {
        super.finish()
        manager.getDC().onFinish()
        avatarHeadManualCamera?.release()
        if (avatarHeadManualCamera != null) {
            UpAvatarBridge.nativeSetLocalAvatarLiveInfo(ByteArray(0))
        }
        avatarHeadManualCamera?.setFaceDetectListener(null)
        avatarHeadManualCamera = null
    }

    override fun getPaddingView(): View? {
        return null
    }

    override fun useStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    override fun onBackPressed() {
        // The manager gets the back press first, and the screen closes only when it returns false.
        if (!manager.onBackPressed()) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        manager.getDC().onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = AvatarPhotographManager(this)
        setContentView(manager.getDC().view)
        // 如果授权成功直接进入拍照页面初始化数据
        val checkLic = STLicenseUtils.checkLicense(this)
        Logger.d("STLicenseUtils", "avatar拍照页面商汤授权结果checkLic： $checkLic")
        if (checkLic) {
            initAccelerometer()
        } else {
            val getSTLicEvent = GetSTLicEvent()
            // No camera or sensor is created on this path, so the pause, resume and finish
            // handling skips them.
            EventDispatcher.post(getSTLicEvent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.getDC().onDestroy()
        avatarHeadManualCamera?.release()
        if (avatarHeadManualCamera != null) {
            UpAvatarBridge.nativeSetLocalAvatarLiveInfo(ByteArray(0))
        }
        avatarHeadManualCamera?.setFaceDetectListener(null)
        avatarHeadManualCamera = null
    }

    override fun onPause() {
        super.onPause()
        manager.getDC().onPause()
        // Sensor and camera are paused here and restarted in onResume, keeping both idle while the
        // screen is hidden.
        mAccelerometer?.stop()
        avatarHeadManualCamera?.pause()
    }

    override fun onResume() {
        super.onResume()
        manager.getDC().onResume()
        if (mAccelerometer != null) {
            mAccelerometer?.start()
        }
        avatarHeadManualCamera?.resume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        manager.getDC().onWindowFocusChanged(hasFocus)
    }
}
