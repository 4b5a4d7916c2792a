/*
 * Turns a capture of the live room screen into a share popup. A ScreenShotRequestEvent launches
 * the system capture-consent screen, and a ScreenShotEvent carries an intent that MediaProjecter
 * passes to getMediaProjection as a RESULT_OK grant, mirrors the display into an ImageReader,
 * copies one frame into a bitmap and saves it. The saved path then goes to onShot, which shows
 * ScreenShotWindow with the image, a share link, the host's name and code. The holder listens on
 * EventBus from construction until onDestroy, which also tears down any running projection.
 */
package com.ixdevex.uplive.live.dc.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity

import androidx.annotation.RequiresApi

import com.ixdevex.uplive.common.getProfileShareHost
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.ScreenShotEvent
import com.ixdevex.uplive.live.model.ScreenShotRequestEvent
import com.ixdevex.uplive.live.service.CaptureScreenService
import com.ixdevex.uplive.live.ui.ScreenShotWindow

import java.io.File
import java.nio.ByteBuffer

import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.EventBus
import unnamed.ImageSaver
import unnamed.Logger
import unnamed.PageManager
import unnamed.Subscribe

/**
 * 直播间截屏
 */
class LiveScreenShotHolder(manager: PageManager) : BaseLiveHolder(manager) {

    private val TAG = "ScreenShot"
    private val screenShotWindow by lazy {
        ScreenShotWindow(manager)
    }

    private var mediaProjecter: MediaProjecter? = null

    init {
        EventBus.register(this)
        mediaProjecter = MediaProjecter()
    }


    /**
     * Releases any projection and virtual display still held, then stops receiving events.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaProjecter?.stopProjection()
        EventBus.unregister(this)
    }

    /**
     * Landscape rooms get nothing, a null path or missing file gets an unknown-error toast, and a
     * finishing activity is skipped so no popup is attached to it.
     */
    fun onShot(imagePath: String?) {
        Logger.debug(TAG, "监测到截屏 imagePath = $imagePath")
        if (isLandscape) {
            return
        }

        if (imagePath != null && File(imagePath).exists()) {
            if (manager.context.isFinishing) {
                Logger.debug(TAG, "onShot context has finish")
                return
            }

            try {
                // The window is shown before its content is set; any exception while showing or
                // filling it is only logged.
                screenShotWindow.showAtLocation(manager.mainDC.view, Gravity.CENTER, 0, 0)
                screenShotWindow.setImagePath(imagePath)
                screenShotWindow.setShareUrl(liveRoomShareUrl())
                screenShotWindow.setUserName(authorUserName)
                screenShotWindow.setUpNo(manager.getString(R.string.up_no) + ":" + liveCode)

            } catch (e: Exception) {
                Logger.debug(TAG, "onShot e = ${e}")
            }
        } else {
            manager.showToastShort(R.string.unknown_error)
        }
    }

    /**
     * Built from the profile share host, the viewer's uid, the room id and the host's uid.
     */
    private fun liveRoomShareUrl(): String {
        return "https://h5.sharepage.example/${getProfileShareHost()}/index.html?env=pro&feature=0&shareUid=${AccountUtils.getUid()}&sharePlatform=qrcode#/living/${RoomInfoManager.roomId}/${authorUid}"
    }

    /**
     * Delivered on the poster's thread; starts a capture with the intent carried by the event.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: ScreenShotEvent) {
        mediaProjecter?.shotScreen(event.intent)
    }

    /**
     * Delivered on the main thread, where the consent activity is launched.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestScreenCapture(event: ScreenShotRequestEvent) {
        mediaProjecter?.requestScreenCapture()
    }

    /**
     * Holds at most one MediaProjection and VirtualDisplay at a time; shotScreen replaces them and
     * stopProjection releases them.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    inner class MediaProjecter {
        private var mediaProjection: MediaProjection? = null
        private var virtualDisplay: VirtualDisplay? = null

        private val projectionManager by lazy {
            manager.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }

        /**
         * If no activity can handle the consent intent, the error is logged and a toast shown
         * instead.
         */
        fun requestScreenCapture() {
            val intent = projectionManager.createScreenCaptureIntent()
            try {
                manager.context.startActivityForResult(intent, SCREENSHOT_REQUEST_CODE)
            } catch (e: Exception) {
                Logger.debug(TAG, "没有投屏功能")
                Logger.logError(e)
                manager.showToastShort(R.string.record_error_unkown)
            }
        }

        fun shotScreen(data: Intent) {
            try {
                // Releases any earlier projection and display so a repeated shot does not leave
                // the old ones running.
                stopProjection()
                mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, data)
                val metrics = DisplayMetrics()
                manager.context.windowManager.defaultDisplay.getMetrics(metrics)
                // Sized to the screen in RGBA_8888 with room for a single image, matching the
                // virtual display created below.
                val imageReader = ImageReader.newInstance(
                    metrics.widthPixels,
                    metrics.heightPixels,
                    PixelFormat.RGBA_8888,
                    1
                )

                // The frame is read 500 ms after the listener fires; a null image or any failure
                // during the copy is caught and logged.
                imageReader.setOnImageAvailableListener({ reader ->
                    manager.postDelayed({
                        val image =
                            reader.acquireNextImage() //获取下一帧图片，如果没有则返回null
                        try {
                            val buffer: ByteBuffer = image.planes[0].buffer
                            val pixelStride: Int = image.planes[0].pixelStride
                            val rowStride: Int = image.planes[0].rowStride
                            // Rows can be padded past width times pixelStride; for width 1080,
                            // pixelStride 4 and rowStride 4352 the padding is 4352 - 4320 = 32
                            // bytes.
                            val rowPadding: Int = rowStride - pixelStride * metrics.widthPixels
                            // Widening by the padding in pixels, 32 / 4 = 8 giving 1088, makes the
                            // bitmap's byte layout match the buffer for copyPixelsFromBuffer; the
                            // extra columns stay in the saved image.
                            val width = metrics.widthPixels + rowPadding / pixelStride

                            Logger.debug(TAG, "shotScreen setOnImageAvailableListener width = ${width} rowPadding = " +rowPadding)

                            val bmp = Bitmap.createBitmap(
                                width,
                                metrics.heightPixels,
                                Bitmap.Config.ARGB_8888
                            )
                            bmp.copyPixelsFromBuffer(buffer)
                            // The file is named after the current time in milliseconds.
                            val path = ImageSaver.saveBitmap(bmp, System.currentTimeMillis().toString())
                            // onShot is posted, then the image, reader and projection are closed
                            // whether or not the copy succeeded, so only one frame is captured.
                            manager.post {
                                onShot(path)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.debug(TAG, "shotScreen acquireNextImage error " + e.message)
                        } finally {
                            image?.close()
                            imageReader.close()
                            stopProjection()
                        }

                        // On Android 10 and later CaptureScreenService is stopped when the delayed
                        // block runs, even if the copy failed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val service =
                                Intent(manager.context, CaptureScreenService::class.java)
                            manager.context.stopService(service)
                        }
                    },500)


                }, null)

                Logger.debug(TAG, "shotScreen width = ${metrics.widthPixels} heightPixels = ${metrics.heightPixels}")

                // Creating the display starts mirroring into the reader's surface, which fires the
                // listener set above.
                virtualDisplay = mediaProjection!!.createVirtualDisplay(
                    "LiveScreenShot",
                    metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.surface, null, null
                )

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.debug(TAG, "shotScreen error " + e.message)
            }
        }

        /**
         * Stops the projection and releases the display if present; the fields keep their
         * references.
         */
        fun stopProjection() {
            mediaProjection?.stop()
            virtualDisplay?.release()
        }
    }


    companion object {
        /**
         * Passed with the consent activity so its result can be told apart from other requests.
         */
        val SCREENSHOT_REQUEST_CODE = 32 * 155 //直播间截屏
    }
}
