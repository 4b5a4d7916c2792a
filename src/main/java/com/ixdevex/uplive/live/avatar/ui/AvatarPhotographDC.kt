/*
 * Runs a photo screen over a 3D avatar scene view. The user switches between upper-body and
 * full-body framing and taps the shutter. The class then asks the Unity side to render a capture
 * to a newly named PNG. When the capture listener reports that file, the class finds a MediaStore
 * content URI for it, shows it in the preview image and calls updateView to switch to the finished
 * layout. isPhotographFinish links the capture callback, updateView and onBackPressed, so back
 * from the finished layout returns to the camera layout. Save shares the stored shareUri through a
 * chooser.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.unity3d.player.UnityPlayer

import java.io.File

import unnamed.LintSuppress
import unnamed.Logger
import unnamed.MediaScanner
import unnamed.PageManager
import unnamed.SafeClickListener

class AvatarPhotographDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {
    private var close: ImageView? = null
    private var cursor: Cursor? = null
    /**
     * True from a successful capture until onBackPressed clears it; it decides which of the two
     * layouts updateView shows.
     */
    private var isPhotographFinish = false
    /**
     * Starts false, which matches the "PhotoUpper" phase set during setup; each tvWholeBody click
     * flips it.
     */
    private var isWholeBody = false
    private var ivPhotograph: ImageView? = null
    /**
     * Time of the last accepted click, shared by the shutter and save buttons, so an accepted
     * click on either blocks the other for 500 ms.
     */
    private var lastClickTime: Long = 0
    private var llBackgroundLayout: LinearLayoutCompat? = null
    private var llPhotographFinishLayout: LinearLayoutCompat? = null
    private var llPhotographLayout: LinearLayoutCompat? = null
    private var llRePhotographLayout: LinearLayoutCompat? = null
    private var llSavaeLayout: LinearLayoutCompat? = null
    private var loading: ProgressBar? = null
    private lateinit var mAvatarScenesView: AvatarCustomizeScenesView
    private var photographAvatar: PPImageView? = null
    /**
     * Stays null until a capture succeeds; it is passed as EXTRA_STREAM when sharing.
     */
    private var shareUri: Uri? = null
    private var tvWholeBody: TextView? = null

    fun getImageContentUri(imageFile: File): Uri? {
        var uri: Uri? = null
        try {
            val filePath = imageFile.absolutePath
            val queryCursor = manager.context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data=? ", arrayOf(filePath), null)
            // The cursor is kept in a field and closed once this lookup ends; each call replaces
            // the previous reference.
            this.cursor = queryCursor
            if (queryCursor != null && queryCursor.moveToFirst()) {
                return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + this.cursor!!.getInt(this.cursor!!.getColumnIndex("_id")))
            }
            // Only reached when no row matched; the new row holds only the file path.
            if (imageFile.exists()) {
                val values = ContentValues()
                values.put("_data", filePath)
                return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
            return uri
        } catch (e: Exception) {
            Logger.error(e)
            return null
        } finally {
            this.cursor?.close()
        }
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        try {
            mAvatarScenesView = view.findViewById(R.id.mAvatarScenesView)
            // Close does not finish the screen itself; it calls the host activity's back handling.
            close = view.findViewById<ImageView?>(R.id.close)?.apply {
                setOnClickListener {
                    manager?.context?.onBackPressed()
                }
            }
            // The label names the mode the next click switches to: in full-body mode it reads
            // "whole body" until clicked, then the upper-body phase is set.
            tvWholeBody = view.findViewById<TextView?>(R.id.tvWholeBody)?.apply {
                setOnClickListener {
                    if (isWholeBody) {
                        tvWholeBody?.text = getString(R.string.avatar_whole_body)
                        mAvatarScenesView.setFaceCustomizeEditPhase("PhotoUpper")
                    } else {
                        tvWholeBody?.text = getString(R.string.avatar_half_body)
                        mAvatarScenesView.setFaceCustomizeEditPhase("PhotoBody")
                    }
                    isWholeBody = !isWholeBody
                }
            }
            ivPhotograph = view.findViewById<ImageView?>(R.id.ivPhotograph)?.apply {
                setOnClickListener(object : SafeClickListener() {
                    override fun onClick(view: View?) {
                        super.onClick(view)
                        try {
                            // Shares the 500 ms window with the save button through lastClickTime.
                            if (isFastDoubleClick()) {
                                return
                            }
                            // The spinner is hidden only in OnScreenCaptured below.
                            loading?.visibility = View.VISIBLE
                            val mediaStorageDir = File(AppConfig.IMAGE_DIR)
                            if (!mediaStorageDir.exists()) {
                                mediaStorageDir.mkdirs()
                            }
                            // Names the file from the current millis. If the name is taken, the
                            // loop appends a counter without the underscore: at time 1000, if
                            // image_1000.png exists, it tries image10000.png (1000 then index 0),
                            // then image10001.png.
                            var savedPath = File(mediaStorageDir, "image_" + System.currentTimeMillis() + ".png")
                            var index = 0
                            while (savedPath.exists()) {
                                savedPath = File(mediaStorageDir, "image" + System.currentTimeMillis() + index + ".png")
                                index++
                            }
                            Logger.info("avatar 拍照保存路径：savedPath== " + savedPath.absolutePath + " ")
                            // The capture runs asynchronously on the Unity object "NativeBridge".
                            // The saved path comes back through the OnScreenCaptured listener, not
                            // here.
                            UnityPlayer.UnitySendMessage("NativeBridge", "ScreenCapture", savedPath.absolutePath)
                            ClientStatisticsReporter.reportStatistics(ClientStatisticsModel().apply {
                                eventid = "avatar_shot_click"
                            })
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                })
            }
            llBackgroundLayout = view.findViewById<LinearLayoutCompat?>(R.id.llBackgroundLayout)?.apply {
                // The empty listener makes the layout clickable, so it consumes taps instead of
                // passing them to views behind it.
                setOnClickListener {}
            }
            llPhotographLayout = view.findViewById(R.id.llPhotographLayout)
            llPhotographFinishLayout = view.findViewById(R.id.llPhotographFinishLayout)
            // Retake uses the same back action as close. It returns to the camera layout only if
            // this class's onBackPressed handles it while isPhotographFinish is true.
            llRePhotographLayout = view.findViewById<LinearLayoutCompat?>(R.id.llRePhotographLayout)?.apply {
                setOnClickListener(object : SafeClickListener() {
                    override fun onClick(view: View?) {
                        super.onClick(view)
                        manager?.context?.onBackPressed()
                    }
                })
            }
            llSavaeLayout = view.findViewById<LinearLayoutCompat?>(R.id.llSavaeLayout)?.apply {
                setOnClickListener(object : SafeClickListener() {
                    override fun onClick(view: View?) {
                        super.onClick(view)
                        if (isFastDoubleClick()) {
                            return
                        }
                        // Saving means opening the share chooser for shareUri; its debounce shares
                        // lastClickTime with the shutter.
                        originalShareImage()
                        ClientStatisticsReporter.reportStatistics(ClientStatisticsModel().apply {
                            eventid = "avatar_savePhoto_click"
                        })
                    }
                })
            }
            photographAvatar = view.findViewById(R.id.photographAvatar)
            loading = view.findViewById(R.id.loading)
            mAvatarScenesView.setCanShowCurScenesFrame(true)
            // Touches are forwarded to injectEvent so the 3D scene gets the user's gestures; the
            // return value of injectEvent becomes the listener's result.
            mAvatarScenesView.setOnScenesTouchListener { _, event ->
                mAvatarScenesView.injectEvent(event)
            }
            // The upper-body phase is applied 100 ms after setup rather than immediately, which
            // matches isWholeBody starting false.
            mAvatarScenesView.postDelayed({ mAvatarScenesView.setFaceCustomizeEditPhase("PhotoUpper") }, 100)
            // Runs when the capture finishes. For an existing file it sets the finished flag and
            // resolves shareUri before updateView, so the preview already has its image when it
            // appears. It then asks MediaScanner to scan the file. If the file is missing, only
            // the spinner is hidden and the camera layout stays.
            mAvatarScenesView.setOnScreenCaptureListener(object : UpAvatarBridge.ScreenCaptureListener {
                override fun OnScreenCaptured(path: String) {
                    try {
                        loading?.visibility = View.GONE
                        val imageFile = File(path)
                        Logger.debug("AvatarPhotographDC", "OnScreenCaptured--> absolutePath = ${imageFile.absolutePath} ,isExists = ${imageFile.exists()} ,isFile = ${imageFile.isFile}")
                        if (imageFile.exists()) {
                            isPhotographFinish = true
                            shareUri = getImageContentUri(imageFile)
                            photographAvatar?.setImageURI(shareUri)
                            updateView()
                            MediaScanner.scanFile(imageFile.absolutePath, manager.context)
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns true when under 500 ms have passed since the last accepted click; rejected clicks do
     * not move the timestamp. With taps at 0, 300 and 600 ms, the first is accepted, 300 is
     * rejected (300 < 500) and 600 is accepted (600 - 0 = 600).
     */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < 500) {
            return true
        }
        lastClickTime = time
        return false
    }

    /**
     * In the finished state it consumes the back event (returns true) and restores the camera
     * layout. Otherwise it closes the lookup cursor and returns false, leaving the event
     * unconsumed.
     */
    fun onBackPressed(): Boolean {
        if (isPhotographFinish) {
            isPhotographFinish = false
            updateView()
            return true
        }
        cursor?.close()
        return false
    }

    override fun onFinish() {
        super.onFinish()
        // On leaving, the scene's edit phase is reset to "None" and its current frame is shown
        // again.
        mAvatarScenesView.setFaceCustomizeEditPhase("None")
        mAvatarScenesView.showCurScenesFrame()
    }

    override fun onPause() {
        super.onPause()
        mAvatarScenesView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAvatarScenesView.onResume()
    }

    /**
     * Shows a success toast, then sends ACTION_SEND with the image URI and read/write grant flags
     * through a chooser. If no capture has happened, shareUri and so the stream extra are null.
     */
    private fun originalShareImage() {
        try {
            manager.showToastSys(R.string.avatar_edit_success)
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, shareUri)
            }
            manager?.context?.startActivity(Intent.createChooser(intent, getString(R.string.live_chat_more_share)))
            ClientStatisticsReporter.reportStatistics(ClientStatisticsModel().apply {
                eventid = "avatar_share_click"
            })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Switches between two mutually exclusive groups: framing toggle, scene and shutter row versus
     * captured image and finished row.
     */
    private fun updateView() {
        if (isPhotographFinish) {
            tvWholeBody?.visibility = View.GONE
            mAvatarScenesView.visibility = View.GONE
            llPhotographLayout?.visibility = View.GONE
            photographAvatar?.visibility = View.VISIBLE
            llPhotographFinishLayout?.visibility = View.VISIBLE
            return
        }
        tvWholeBody?.visibility = View.VISIBLE
        mAvatarScenesView.visibility = View.VISIBLE
        llPhotographLayout?.visibility = View.VISIBLE
        photographAvatar?.visibility = View.GONE
        llPhotographFinishLayout?.visibility = View.GONE
    }

    init {
        // This init block must stay after the property declarations. Kotlin runs property
        // initializers and init blocks in source order, so an earlier block would have its view
        // assignments overwritten by the "= null" initializers. setView must also precede
        // initViews, because initViews looks views up in the inflated layout.
        setView(R.layout.activity_avatar_photograph, inflater, container)
        initViews()
    }
}
