/*
 * Plays a login video from the app cache in a loop, through IjkMediaPlayer onto a
 * TextureRenderView. init builds the player and starts preparing right away. initViews calls
 * setupVideoView, which inflates the layout. If the video file is missing or empty, it asks
 * PreloadManager to copy it and attaches no render view. Otherwise, each created texture surface
 * is handed to the player. play and pause drive playback, and releasePlayer ends it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.base.PreloadManager
import com.ixdevex.uplive.player.PlayerView
import com.ixdevex.uplive.player.TextureRenderView
import java.io.File
import tv.danmaku.ijk.media.player.IjkMediaPlayer

open class LoginVideoDC(manager: LiveManager) : BaseHolder(manager) {
    private val player: IjkMediaPlayer
    private val videoPath: String
    private lateinit var bgView: View
    private var renderView: TextureRenderView? = null
    private var surface: Surface? = null

    init {
        // setupVideoView checks this same path before attaching the render view.
        videoPath = manager.context.cacheDir.absolutePath + File.separator + AppConfig.LOGIN_VIDEO_NAME
        player = IjkMediaPlayer().apply {
            // Restarting on completion makes the video loop.
            setOnCompletionListener {
                start()
            }
            // Playback starts as soon as preparation finishes, even if no surface has been
            // attached yet.
            setOnPreparedListener {
                start()
            }
            setOnVideoSizeChangedListener { _, width, height, _, _ ->
                renderView?.setVideoSize(width, height)
            }
            setDataSource(videoPath)
            prepareAsync()
        }
    }

    /**
     * The player is a val and is never recreated, so this holder cannot play again after release.
     */
    fun releasePlayer() {
        player.stop()
        player.release()
    }

    fun setupVideoView(parent: View) {
        try {
            val mContentView = LayoutInflater.from(manager.context)
                    .inflate(R.layout.include_login_video, parent as ViewGroup)
            bgView = parent.findViewById(R.id.ivLoginBg)
            val file = File(videoPath)
            // A missing or zero-length file only triggers the copy and an early return, so no
            // surface is attached in this call.
            if (!file.exists() || file.length() == 0L) {
                PreloadManager.copyAssetToCache(manager.context)
                return
            }
            renderView = mContentView.findViewById<TextureRenderView?>(R.id.textureLoginBg)
            renderView?.setAspectRatio(1)
            renderView?.addSurfaceCallback(object : PlayerView.SurfaceCallback {
                override fun onSurfaceCreated(
                    holder: PlayerView.RenderTarget,
                    width: Int,
                    height: Int
                ) {
                    // The surface is kept so that onSurfaceDestroyed can release it.
                    surface = holder.surface
                    player.setSurface(surface)
                }

                override fun onSurfaceChanged(
                    holder: PlayerView.RenderTarget,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                override fun onSurfaceDestroyed(holder: PlayerView.RenderTarget) {
                    surface?.release()
                    surface = null
                }
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun play() {
        player.start()
    }

    fun pause() {
        player.pause()
    }

    override fun initViews(parent: View) {
        setupVideoView(parent)
    }

}
