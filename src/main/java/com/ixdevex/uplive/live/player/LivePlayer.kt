/*
 * Gives the same Player interface over ijkplayer's IjkMediaPlayer, reporting through the listener
 * with AndroidPlayer's state numbers so callers see one set of values. prepare is always
 * asynchronous: it returns at once and READY comes from the prepared callback. Render mode does
 * nothing here, and the Surface made for a TextureView is owned and released by this class.
 */
package com.ixdevex.uplive.live.player

import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Player for live streams over ijkplayer: pulls the stream url, renders to the given surface or
 * view and reports ready (3), ended (4), video size and errors to its PlayerListener.
 * A live stream does not loop, so the repeat mode is ignored.
 */
class LivePlayer : Player {
    private val ijkPlayer = IjkMediaPlayer()
    private var listener: PlayerListener? = null
    private var textureSurface: Surface? = null

    init {
        ijkPlayer.setOnPreparedListener { listener?.onPlayerStateChanged(this, AndroidPlayer.STATE_READY, 0) }
        ijkPlayer.setOnCompletionListener { listener?.onPlayerStateChanged(this, AndroidPlayer.STATE_ENDED, 0) }
        // The two trailing callback values are dropped; only width and height reach the listener.
        ijkPlayer.setOnVideoSizeChangedListener { _, width, height, _, _ -> listener?.onVideoSizeChanged(this, width, height) }
        // Returning true reports the error to the player as handled.
        ijkPlayer.setOnErrorListener { _, _, _ ->
            listener?.onPlayerError()
            true
        }
    }

    override fun start() = ijkPlayer.start()

    override fun prepare() = prepareAsync()

    override fun prepareAsync() {
        listener?.onPlayerStateChanged(this, AndroidPlayer.STATE_PREPARING, 0)
        ijkPlayer.prepareAsync()
    }

    override fun setRenderMode(mode: Int) {
    }

    override fun stop() = ijkPlayer.stop()

    override fun pause() = ijkPlayer.pause()

    override fun reset() = ijkPlayer.reset()

    override fun setDataSource(url: String?) {
        if (url != null) ijkPlayer.setDataSource(url)
    }

    override fun setRepeatMode(mode: Int) {
    }

    override fun setVideoPlayView(videoPlayView: View?) {
        when (videoPlayView) {
            is SurfaceView -> ijkPlayer.setSurface(videoPlayView.holder.surface)
            is TextureView -> videoPlayView.surfaceTexture?.let {
                // The old surface is kept until the player has the new one, and only then
                // released.
                val old = textureSurface
                textureSurface = Surface(it)
                ijkPlayer.setSurface(textureSurface)
                old?.release()
            }
        }
    }

    /**
     * Not stored in textureSurface, so this surface is never released here.
     */
    override fun setVideoSurface(surface: Surface?) = ijkPlayer.setSurface(surface)

    override fun setVolume(leftVolume: Float, rightVolume: Float) = ijkPlayer.setVolume(leftVolume, rightVolume)

    override fun isPlaying(): Boolean = ijkPlayer.isPlaying

    override fun release() {
        listener = null
        ijkPlayer.release()
        textureSurface?.release()
        textureSurface = null
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }
}
