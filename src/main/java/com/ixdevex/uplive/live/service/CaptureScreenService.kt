/*
 * Runs as a foreground service that turns a screen-capture permission result into either a
 * MediaProjection or a screenshot event. Each start command reads the result code and data Intent
 * from its extras and posts a foreground notification whose text depends on the requested purpose.
 * Then, only while the app is in the foreground, it either builds a MediaProjection and hands it
 * to ScreenCaptureManager, or posts a ScreenShotEvent that wraps the data Intent. Any exception on
 * that path is logged and reported rather than thrown, and onDestroy removes the notification.
 */
package com.ixdevex.uplive.live.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.ScreenShotEvent
import com.ixdevex.uplive.utils.AppForegroundHelper
import com.ixdevex.uplive.utils.CrashReport
import unnamed.EventDispatcher
import unnamed.IntentUtils
import unnamed.Logger
import unnamed.ScreenCaptureManager

class CaptureScreenService : Service() {

    val TAG = "CaptureScreenService"
    /**
     * The result code and Intent are overwritten on every start command; the code is -1 when the
     * extra or the Intent is missing.
     */
    private var mResultCode = 0
    private var mResultData: Intent? = null
    private var mMediaProjection: MediaProjection? = null

    companion object {
        /**
         * This is the extra key for the purpose; when it is absent, onStartCommand treats the
         * start as FOR_CAPTURE_VIDEO.
         */
        const val forWhat = "forWhat"
        const val FOR_CAPTURE_VIDEO = 1 // 录屏直播
        const val FOR_CAPTURE_SCREEN = 2 // 截图事件传递
    }

    /**
     * Builds a notification that opens the launch Intent when tapped and puts the service in the
     * foreground with it. On O and later, the channel id set on the builder must match the channel
     * created below.
     */
    private fun createNotificationChannel(txtResId: Int) {
        val builder = Notification.Builder(this.applicationContext)
        val nfIntent = IntentUtils.getLaunchIntent(this)
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_MUTABLE)) // 设置PendingIntent
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)) // 设置下拉列表中的图标(大图标)
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentText(getString(txtResId)) // 设置上下文内容
                .setWhen(System.currentTimeMillis()) // 设置该通知发生的时间
        /*以下是对Android 8.0的适配*/
        //普通notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id")
        }
        //前台服务notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one, so repeated
            // start commands can call this.
            val channel = NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        val notification = builder.build() // 获取Notification
        notification.defaults = Notification.DEFAULT_SOUND //设置为默认的声音
        // Every start reuses the same id, so later calls replace the shown notification instead of
        // adding another.
        startForeground(110, notification)
    }

    /**
     * The service is start-only; binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        Logger.d(TAG, "onDestroy")
    }

    private var projectionManager: MediaProjectionManager? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // 获取mediaProjection
            mResultCode = intent?.getIntExtra("code", -1) ?: -1
            mResultData = intent?.getParcelableExtra("data")
            // This is null when the Intent is null; null differs from FOR_CAPTURE_VIDEO, so the
            // screenshot text is chosen and neither branch below runs.
            val forWhat = intent?.getIntExtra(CaptureScreenService.forWhat,CaptureScreenService.FOR_CAPTURE_VIDEO)
            var txtResouceId = R.string.notify_captureing

            if(forWhat != CaptureScreenService.FOR_CAPTURE_VIDEO) {
                txtResouceId = R.string.notify_captureing_screen
            }
            // The service enters the foreground before the background check, so the notification
            // appears even when nothing else happens.
            createNotificationChannel(txtResouceId)
            Logger.d(TAG, "onStartCommand mResultCode = $mResultCode mResultData = $mResultData forWhat = $forWhat ,isBackGround = ${AppForegroundHelper.isBackGround()}")

            // In the background, no projection or event is produced and the default start result
            // is returned.
            if(AppForegroundHelper.isBackGround()) return super.onStartCommand(intent, flags, startId);

            if(forWhat == CaptureScreenService.FOR_CAPTURE_VIDEO) {
                projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // A missing data extra throws here and is caught below and reported.
                mMediaProjection = projectionManager!!.getMediaProjection(mResultCode, mResultData!!)
                // The projection is handed to the singleton only when an app context is available.
                AppConfig.getContext()?.apply {
                    ScreenCaptureManager.getInstance(AppConfig.getContext()).setMediaProjection(mMediaProjection)
                }

            } else if(forWhat == CaptureScreenService.FOR_CAPTURE_SCREEN) {
                // No projection is created on this path; the raw permission Intent is passed on to
                // event listeners.
                EventDispatcher.post(ScreenShotEvent(mResultData!!));
            }
        } catch (e: Exception) {
            Logger.d(TAG, "onStartCommand error $e")
            CrashReport.report(e)
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
