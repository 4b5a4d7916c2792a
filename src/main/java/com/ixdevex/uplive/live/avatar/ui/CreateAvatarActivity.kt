/*
 * Hosts the avatar-creation screen and hands its view and every lifecycle step to a
 * CreateAvatarManager and its dc. onCreate builds the manager before setContentView. Finish,
 * pause, resume, destroy, back press and permission results all assume the manager exists. At
 * startup the activity checks a license, and if the check fails it posts a GetSTLicEvent so the
 * license is requested again asynchronously. A camera-permission grant starts the camera preview,
 * and any denial shows an alert naming the app.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.CreateAvatarManager
import com.ixdevex.uplive.live.avatar.model.GetSTLicEvent
import unnamed.EventBusHelper
import unnamed.Logger
import unnamed.STLicenseUtils
import unnamed.StringUtils

class CreateAvatarActivity : BaseUpActivity() {

    /**
     * Set in onCreate. Every override below reads it, so none of them may run before onCreate.
     */
    private lateinit var manager: CreateAvatarManager

    override fun finish() {
        super.finish()
        // The dc is told only after super.finish() has marked the activity as finishing.
        manager.dc.onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = CreateAvatarManager(this)
        setContentView(manager.dc.view)

        // The result only decides whether the event below is posted. Creation goes on either way.
        val hasSTLic = STLicenseUtils.checkLicense(this)
        Logger.d("STLicenseUtils", "拍照生成avatar商汤授权结果checkLic： $hasSTLic")
        if (!hasSTLic) {
            //重新异步授权
            EventBusHelper.post(GetSTLicEvent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.dc.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        manager.dc.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMAER_PERMISSION_CODE -> {
                try {
                    // Any denied entry shows the alert. An empty grantResults (a cancelled request)
                    // neither shows the alert nor starts the preview.
                    if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                        manager.showAlert(StringUtils.format(manager.getString(R.string.permission_camera), manager.getString(R.string.app_name)))
                    } else if (grantResults.isNotEmpty()) {
                        manager.dc.starCameraPreview()
                    }
                } catch (e: Exception) {
                    // Exceptions from the alert or from starting the preview are logged and
                    // dropped.
                    Logger.printException(e)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        manager.dc.onResume()
    }

    override fun useStatusBar(): Boolean = true

    override fun getPaddingView(): View? = null

    override fun getStatusBarColor(): Int = ContextCompat.getColor(this, R.color.transparent)

    /**
     * The dc handles back presses entirely. super.onBackPressed is not called here, so the default
     * back behaviour never runs from this method.
     */
    override fun onBackPressed() = manager.dc.onBackPressed()

    companion object {
        // The request code that onRequestPermissionsResult matches to start the camera preview.
        const val REQUEST_CAMAER_PERMISSION_CODE = 100
    }
}
