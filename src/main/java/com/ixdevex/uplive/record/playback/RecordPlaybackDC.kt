/*
 * Plays back a recorded video and lets the user pick a cover frame, save the video to a shared
 * folder, or move on to the feed publish screen. The constructor creates and starts the player and
 * inflates the layout, and the view setup then ties the player's output to a texture view through
 * surface callbacks. The chosen cover path is shared state: it starts as the first JPEG found in
 * the cover directories and is replaced whenever a cover-select event arrives from the cover
 * screen. The next button reads that path. Event-bus registration and the player live from
 * construction until onDestroy, which stops and releases both.
 */
package com.ixdevex.uplive.record.playback

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.feed.model.FeedConfig
import com.ixdevex.uplive.feed.model.db.FeedContentModel
import com.ixdevex.uplive.feed.publish.FeedPublishActivity
import com.ixdevex.uplive.live.player.Player
import com.ixdevex.uplive.live.player.PlayerFactory
import com.ixdevex.uplive.live.player.PlayerListener
import com.ixdevex.uplive.player.PlayerView
import com.ixdevex.uplive.player.TextureRenderView
import com.ixdevex.uplive.profile.BindMobileRightUtils
import com.ixdevex.uplive.proto.DynamicTopicOuterClass
import com.ixdevex.uplive.proto.DynamicTypeOuterClass
import com.ixdevex.uplive.record.coverselect.RecordCoverSelectActivity
import com.ixdevex.uplive.utils.PixelUtils
import com.gyf.immersionbar.d
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityContextManager
import unnamed.CoverSelectEvent
import unnamed.EventBusHelper
import unnamed.FileCopier
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PlayerConfig
import unnamed.Analytics
import unnamed.ToastHelper
import unnamed.EventSubscriber
import unnamed.UserInfoUtils

class RecordPlaybackDC(manager: ActivityContextManager, inflater: LayoutInflater, container: ViewGroup) : BaseDC(manager, inflater, container) {
    private val videoPath: String = manager.context.intent.getStringExtra("videopath") ?: ""
    /**
     * Directories that hold candidate cover frames, passed unchanged to the cover screen and to
     * the feed model; an empty array when the extra is missing, so no directory is scanned.
     */
    private val coverDirs: Array<String> = manager.context.intent.getStringArrayExtra("cover_path")
            ?: arrayOf()
    /**
     * Every JPEG found across coverDirs, in directory order; its first entry becomes the default
     * cover.
     */
    private val coverFileList = mutableListOf<File>()
    /**
     * Stays null until a JPEG is found or a CoverSelectEvent arrives.
     */
    private var currentCoverPath: String? = null
    private var mMediaPlayer: Player? = null
    private var videoView: TextureRenderView? = null
    private var error: Boolean = false
    private var tvCoverHint: TextView? = null

    init {
        // The player gets its source and starts before any view exists, so frames have nowhere to
        // render until onSurfaceCreated hands it a surface.
        val exoPlayer = PlayerFactory.createExoPlayer(manager.getContext())
        exoPlayer.setListener(object : PlayerListener {
            override fun onPlayerError() {
                Logger.log("RecordPlaybackDC.onPlayerError")
            }

            override fun onPlayerStateChanged(exoPlayer: Player?, code: Int, extra: Int) {
                Logger.log("RecordPlaybackDC.onPlayerStateChanged player=$exoPlayer code=$code extra=$extra")
            }

            override fun onVideoSizeChanged(exoPlayer: Player?, width: Int, height: Int) {
                Logger.log("RecordPlaybackDC.onVideoSizeChanged width=$width height=$height")
                // videoView is null until initViews assigns it, so size changes reported before
                // then are dropped by the safe call.
                videoView?.setVideoSize(width, height)
            }

        })
        exoPlayer.setDataSource(videoPath)
        exoPlayer.prepareAsync()
        exoPlayer.start()
        exoPlayer.setRenderMode(PlayerConfig.RenderMode.SURFACEVIEW.code)
        mMediaPlayer = exoPlayer
        setView(R.layout.fragment_record_playback, inflater, container)
        // Paired with the unregister call in onDestroy; the subscription feeds onCoverSelected.
        EventBusHelper.register(this)
    }

    override fun initViews() {
        for (coverDir in coverDirs) {
            // listFiles returns null when the path is not a readable directory, and the suffix
            // test is case-sensitive, so "a.JPG" is skipped.
            val files = File(coverDir).listFiles { _, filename -> filename.endsWith(".jpg") }
            // A single directory with no JPEG aborts setup: the alert is posted, OK finishes the
            // activity, and the return skips all view wiring below, including the render callback.
            if (files.isNullOrEmpty()) {
                manager.post {
                    manager.showAlert(0, R.string.unknown_error, 0, R.string.ok, null) { dialog, which -> manager.context.finish() }
                }
                return
            }
            coverFileList.addAll(files)
        }
        // The default cover is the first file listed from the first directory; listFiles
        // guarantees no order within a directory.
        if (coverFileList.size > 0) currentCoverPath = coverFileList[0].absolutePath
        videoView = view.findViewById(R.id.videoView)
        videoView?.setAspectRatio(1)
        videoView?.addRenderCallback(object : PlayerView.SurfaceCallback {
            override fun onSurfaceChanged(holder: PlayerView.RenderTarget, format: Int, w: Int, h: Int) {

            }

            override fun onSurfaceCreated(holder: PlayerView.RenderTarget, width: Int, height: Int) {
                // The player draws only while a surface exists; clearing it on destroy detaches
                // the player from a surface that is going away.
                mMediaPlayer?.setVideoSurface(holder.getSurface())
            }

            override fun onSurfaceDestroyed(holder: PlayerView.RenderTarget) {
                mMediaPlayer?.setVideoSurface(null)
            }
        })

        // All four buttons route to onClick on this object.
        view.findViewById<View>(R.id.back).setOnClickListener(this)
        view.findViewById<View>(R.id.cover).setOnClickListener(this)
        view.findViewById<View>(R.id.save).setOnClickListener(this)
        view.findViewById<View>(R.id.next).setOnClickListener(this)
        tvCoverHint = view.findViewById(R.id.tvCoverHint)
        // The flag defaults to true, so the hint shows on the first visit, and it is cleared at
        // once so the hint never shows again, even if the screen closes within five seconds.
        if (AppSettings.getPreferences().getBoolean("showCoverHint", true)) {//首次提示
            AppSettings.getPreferences().edit().putBoolean("showCoverHint", false).apply()
            // pix is 3 dp in pixels; at density 2 that is 6 px, so the hint swings from -6 to +6
            // px vertically, 500 ms per pass, reversing until cleared.
            var pix = PixelUtils.dip2px(manager.context, 3f)
            val translateAnimation = TranslateAnimation(0f, 0f, (-pix).toFloat(), pix.toFloat())
            translateAnimation.duration = 500
            translateAnimation.repeatCount = Animation.INFINITE
            translateAnimation.repeatMode = Animation.REVERSE
            tvCoverHint?.visibility = View.VISIBLE
            tvCoverHint?.startAnimation(translateAnimation)
            // After 5000 ms the endless animation is stopped and the hint hidden.
            manager.postDelayed({
                tvCoverHint?.clearAnimation()
                tvCoverHint?.visibility = View.GONE
            }, 5000)
        }

        if (d.q1())
            // When the check passes, the toolbar is padded down by the status bar height so its
            // buttons sit below the bar.
            view.findViewById<View>(R.id.layoutToolBar).setPadding(0, NetworkUtils2.getStatusBarHeight(manager.getContext()), 0, 0)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                manager.context.onBackPressed()
            }
            R.id.cover -> {
                Analytics.onEvent("Video_edit_page_cover_button_click", UserInfoUtils.getEventParams())
                val intent = Intent(manager.context, RecordCoverSelectActivity::class.java)
                // The choice does not return as an activity result; it comes back as a
                // CoverSelectEvent handled by onCoverSelected.
                intent.putExtra("cover_path", coverDirs)
                manager.context.startActivity(intent)
            }
            R.id.next -> {
                // If the binding check fails, the handler returns before the analytics event and
                // before publishing.
                if (!BindMobileRightUtils.checkBindMobileRight(manager, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true))
                    return
                Analytics.onEvent("Video_edit_page_next_step_click", UserInfoUtils.getEventParams())

                val promotionFeedContent = FeedContentModel()
                // coverUrl is set only when at least one JPEG was found; otherwise the model keeps
                // its own default.
                if (!coverFileList.isEmpty()) {
                    promotionFeedContent.coverUrl = currentCoverPath
                }
                promotionFeedContent.dynamicType = DynamicTypeOuterClass.DynamicType.VIDEO_CAPTURE.number
                promotionFeedContent.isNeedClearTop = true
                // The video is sent as a single-entry resource list.
                val resources = ArrayList<String>()
                resources.add(videoPath)
                promotionFeedContent.existedCoverDirs = coverDirs //cover path
                promotionFeedContent.resourceUrls = resources
                (manager.getContext().intent.getSerializableExtra("KEY_TOPIC") as DynamicTopicOuterClass.DynamicTopic?)?.let {
                    promotionFeedContent.topic = it
                }
                manager.getContext().intent.getParcelableExtra<FeedConfig>("config")?.let {
                    promotionFeedContent.from = it.getFrom()
                }
                LinkOpener.openActivity(manager.context, FeedPublishActivity::class.java, "feedPublish", promotionFeedContent)
            }

            R.id.save -> {
                Analytics.onEvent("Video_edit_page_save_video_click", UserInfoUtils.getEventParams())
                val sourceFile = File(videoPath)
                // The copy keeps the source file name inside VIDEO_SAVE_DIR, and the scan
                // broadcast then asks the media scanner to index the new file.
                val destFile = File(AppConfig.VIDEO_SAVE_DIR, sourceFile.name)
                try {
                    FileCopier.copy(sourceFile, destFile)
                    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(destFile.absoluteFile)
                    scanIntent.data = uri
                    manager.context.sendBroadcast(scanIntent)
                    showToastLong(R.string.save_video_success)
                } catch (e: IOException) {
                    e.printStackTrace()
                    showToastLong(R.string.save_video_failed)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player before releasing it, then drops the event subscription taken in the
        // constructor.
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        EventBusHelper.unregister(this)
    }

    override fun showToastLong(id: Int): Toast? {
        // Toast failures are logged rather than thrown.
        return try {
            ToastHelper.makeText(manager.context, id, Toast.LENGTH_LONG).also { it.show() }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    override fun showToastShort(id: Int): Toast? {
        return try {
            ToastHelper.makeText(manager.context, id, Toast.LENGTH_SHORT).also { it.show() }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event; the new path is read the next
     * time the next button is tapped.
     */
    @EventSubscriber(threadMode = ThreadMode.POSTING)
    fun onCoverSelected(event: CoverSelectEvent) {
        currentCoverPath = event.coverPath
    }

}
