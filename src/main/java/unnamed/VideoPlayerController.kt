/*
 * Drives one Player at a time, drawing into a TextureRenderView, and shows or hides the cover and
 * loading views as player info events arrive. Surface callbacks write the surface property, and
 * its setter hands the surface to whichever player is current. Assigning videoContainer moves the
 * render view into the new container and rebinds the loading view. playVideo and preloadVideo
 * create a fresh player when the url differs from prePlayUrl. startTime marks a load in progress:
 * it is set when preparing, cleared on the first rendered frame, and it gates error retries. After
 * releasePlayer, player stays null until playVideo or preloadVideo creates another.
 */
package unnamed

import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.live.player.Player
import com.ixdevex.uplive.live.player.PlayerFactory
import com.ixdevex.uplive.live.player.PlayerListener
import com.ixdevex.uplive.player.PlayerView
import com.ixdevex.uplive.player.TextureRenderView

/**
 *@Description VideoPlayer 控制类
 */
open class VideoPlayerController(
        var manager: LiveManager,
) {
    var prePlayUrl = ""
    private var logTag = "VideoDetail.Player"
    /**
     * Axes are crossed: maxWidth comes from screen height minus the status bar, and maxHeight
     * comes from screen width. Both feed only the aspect test in onVideoSizeChanged.
     */
    private var maxWidth = (NetworkUtils.getScreenHeight(manager.context) - NetworkUtils.getStatusBarHeight(manager.context)).toFloat()
    private var maxHeight = NetworkUtils.getScreenWidth(manager.context).toFloat()
    /**
     * Wall-clock millis when the current load began; 0 means no load is pending, which stops the
     * first-frame log and error retries.
     */
    private var startTime = 0L
    private var surface: Surface? = null
        set(value) {
            // An unchanged surface is not passed to the player again.
            if (field == value) {
                return
            }
            field = value
            Logger.d(logTag, "setSurface $value")
            player?.setVideoSurface(field)
        }
    var textureRenderView: TextureRenderView? = null
    var videoContainer: ViewGroup? = null
        set(value) {
            field = value
            Logger.d(logTag, "setvideoContainer $field")
            field?.let { container ->
                textureRenderView!!.let {
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }

                    // bindViews also overwrites textureRenderView with the container's own
                    // mTextureView (possibly null), so the next line restores the view being
                    // moved.
                    bindViews(container)
                    textureRenderView = it
                    // Index 0 places the render view beneath the container's other children.
                    container.addView(it, 0)
                    // Removing before adding keeps exactly one registration of the callback.
                    it.removeRenderCallback(surfaceListener)
                    it.addRenderCallback(surfaceListener)
                }
            }
        }
    private val surfaceListener: PlayerView.SurfaceCallback = object : PlayerView.SurfaceCallback {
        override fun onSurfaceCreated(holder: PlayerView.RenderTarget, width: Int, height: Int) {
            Logger.d(logTag, "onSurfaceCreated")
            surface = holder.getSurface()
        }

        override fun onSurfaceChanged(holder: PlayerView.RenderTarget, format: Int, width: Int, height: Int) {
            Logger.d(logTag, "onSurfaceChanged")
        }

        override fun onSurfaceDestroyed(holder: PlayerView.RenderTarget) {
            Logger.d(logTag, "onSurfaceDestroyed")
            // The field is nulled first so the setter detaches the surface from the player before
            // it is released.
            val oldSurface = surface
            surface = null
            oldSurface?.release()
        }
    }
    var coverView: View? = null
        set(value) {
            field = value
            field?.visibility = View.VISIBLE
        }
    private var loadingView: View? = null
    private var posterView: View? = null
    private var player: Player? = null

    private val playerListener: PlayerListener = object : PlayerListener {
        override fun onPlayerStateChanged(mediaPlayer: Player?, whatInfo: Int, extraInfo: Int) {
            // Codes are matched as named in their log lines: rotation change, rendering start,
            // buffering end and buffering start; other codes are ignored.
            when (whatInfo) {
                10001 -> {
                    Logger.d(logTag, "MEDIA_INFO_VIDEO_ROTATION_CHANGED " + extraInfo + ".player=" + mediaPlayer)
                    textureRenderView?.setVideoRotation(extraInfo)
                }
                3 -> {
                    // The wait time is logged only for the first frame after a load; resetting
                    // startTime also stops later error retries for this load.
                    if (startTime > 0L) {
                        Logger.d(logTag, "首帧等待时间" + (System.currentTimeMillis() - startTime) + ".player=" + mediaPlayer)
                        startTime = 0L
                    }
                    Logger.d(logTag, "MEDIA_INFO_VIDEO_RENDERING_START" + ".player=" + mediaPlayer)
                    loadingView?.visibility = View.GONE
                    coverView?.visibility = View.GONE
                }
                702 -> {
                    Logger.d(logTag, "MEDIA_INFO_BUFFERING_END" + ".player=" + mediaPlayer)
                    loadingView?.visibility = View.GONE
                }
                701 -> {
                    Logger.d(logTag, "MEDIA_INFO_BUFFERING_START" + ".player=" + mediaPlayer)
                    loadingView?.visibility = View.VISIBLE
                }
            }
        }

        override fun onVideoSizeChanged(mediaPlayer: Player?, width: Int, height: Int) {
            Logger.d(logTag, "onVideoSizeChanged.width=$width height=$height player=$mediaPlayer")
            // Example, with maxWidth 2280 and maxHeight 1080: a 1920x1080 video gives
            // 1080*1080/1920 = 607.5, and 607.5/2280 ≈ 0.27, so mode 0. A 720x1280 video gives
            // 1920/2280 ≈ 0.84, so mode 1.
            if (((height * maxHeight / width) / maxWidth) > 0.75f) {
                textureRenderView?.setAspectRatio(1)
            } else {
                textureRenderView?.setAspectRatio(0)
            }
            textureRenderView?.setVideoSize(width, height)
        }

        override fun onPlayerError() {
            Logger.d(logTag, "onPlayerError.retry after 1 second")
            // Each error schedules one retry on manager after 1 s; retryPrepare decides whether it
            // still runs.
            manager.postDelayed(retryRunnable, 1000L)
        }
    }

    private var retryRunnable = Runnable {
        retryPrepare()
    }

    init {
        player = PlayerFactory.createPlayer(manager.context).apply {
            this@apply.setListener(playerListener)
        }
        prePlayUrl = ""
    }

    /**
     * A retry happens only while a load is pending. Errors after the first frame, or during a
     * preload (startTime 0), are not retried.
     */
    private fun retryPrepare() {
        if (startTime > 0L) {
            Logger.d(logTag, "runnableCheckDecode.retry")
            player?.prepareAsync()
        }
    }

    fun startPlayback() {
        player?.start();
    }

    /**
     * Reuses the current player after reset instead of creating a new one, and leaves prePlayUrl
     * unchanged.
     */
    fun startVideo(url: String) {
        player?.reset()
        player?.setVideoSurface(surface)
        Logger.d(logTag, "start.url=$url")
        startTime = System.currentTimeMillis()
        // Drops any retry queued for the previous source so it cannot re-prepare the new one.
        manager.removeCallbacks(retryRunnable)
        player?.setDataSource(url)
        player?.prepareAsync()
        coverView?.visibility = View.VISIBLE
        loadingView?.visibility = View.VISIBLE
    }

    /**
     * Cancels retries and stops playback through destroyVideoView before the player is released
     * and cleared.
     */
    fun releasePlayer() {
        manager.removeCallbacks(retryRunnable)
        destroyVideoView()
        player?.release()
        player = null
        prePlayUrl = ""
    }

    fun destroyVideoView() {
        try {
            Logger.d(logTag, "destroyVideoView textureRenderView = $textureRenderView")
            textureRenderView?.removeRenderCallback(surfaceListener)
            // Releases the render view's SurfaceTexture; any exception is logged so the cover and
            // stop steps still run.
            textureRenderView?.let { it.getSurfaceHolder().getSurfaceTexture()?.release() }
        } catch (e: Exception) {
            Logger.error(e)
        }
        coverView?.visibility = View.VISIBLE
        player?.stop()
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false
    }

    fun pausePlayback() {
        player?.pause()
    }

    fun playVideo(url: String) {
        // Cleared first so an empty url also ends the pending-load state.
        startTime = 0L
        // Case 1: same non-empty url as the last prepared one, so the existing player is only
        // started if it is not already playing.
        if (!TextUtils.isEmpty(url) && prePlayUrl == url) {
            Logger.d(logTag, "playVideo.url=$url")
            startTime = System.currentTimeMillis()
            coverView?.visibility = View.VISIBLE
            if (!isPlaying()) {
                loadingView?.visibility = View.VISIBLE
                player?.start()
            }
        } else if (!TextUtils.isEmpty(url)) {
            player?.release()
            player = PlayerFactory.createPlayer(manager.context).apply {
                this@apply.setListener(playerListener)
            }
            player?.setVideoSurface(surface)
            Logger.d(logTag, "playVideo.url=$url prePlayUrl=$prePlayUrl")
            prePlayUrl = url
            startTime = System.currentTimeMillis()
            manager.removeCallbacks(retryRunnable)
            player?.setDataSource(url)
            player?.prepareAsync()
            loadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * Prepares a new url without starting it or showing loading. startTime stays 0, so errors are
     * not retried. A later playVideo with the same url takes the resume path.
     */
    fun preloadVideo(url: String) {
        startTime = 0L
        if (!TextUtils.isEmpty(url) && url != prePlayUrl) {
            player?.release()
            player = PlayerFactory.createPlayer(manager.context).apply {
                this@apply.setListener(playerListener)
            }
            prePlayUrl = url
            player?.setVideoSurface(surface)
            Logger.d(logTag, "preloadVideo.url=$url")
            manager.removeCallbacks(retryRunnable)
            player?.setDataSource(url)
            player?.prepareAsync()
        }
    }

    /**
     * Looks up the loading view and texture view inside the given view; a null view clears both.
     */
    fun bindViews(view: View?) {
        loadingView = view?.findViewById(R.id.loading1)
        textureRenderView = view?.findViewById<TextureRenderView>(R.id.mTextureView)

    }

}
