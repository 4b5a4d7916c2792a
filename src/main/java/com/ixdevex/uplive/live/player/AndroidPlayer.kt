/*
 * Wraps one Android MediaPlayer behind the Player interface: controls pass straight through, and
 * the init block turns the prepared, completion, size and error callbacks into PlayerListener
 * calls. Callers set the source, prepare (PREPARING goes out first), then start. A Surface made
 * for a TextureView belongs to this class until it is replaced or released.
 */
package com.ixdevex.uplive.live.player

import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

/**
 * Player over the system MediaPlayer: plays a url or file, loops when the repeat mode is not 0,
 * renders to the given surface or view and reports state (1 preparing, 3 ready/playing,
 * 4 ended), video size and errors to its PlayerListener.
 */
class AndroidPlayer : Player {
    private val mediaPlayer = MediaPlayer()
    /**
     * Read at each callback, so events before setListener or after release reach no one.
     */
    private var listener: PlayerListener? = null
    private var textureSurface: Surface? = null

    init {
        mediaPlayer.setOnPreparedListener { listener?.onPlayerStateChanged(this, STATE_READY, 0) }
        mediaPlayer.setOnCompletionListener { listener?.onPlayerStateChanged(this, STATE_ENDED, 0) }
        mediaPlayer.setOnVideoSizeChangedListener { _, width, height -> listener?.onVideoSizeChanged(this, width, height) }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener and no ENDED follows an error.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            listener?.onPlayerError()
            true
        }
    }

    override fun start() = mediaPlayer.start()

    override fun prepare() {
        listener?.onPlayerStateChanged(this, STATE_PREPARING, 0)
        mediaPlayer.prepare()
    }

    override fun prepareAsync() {
        listener?.onPlayerStateChanged(this, STATE_PREPARING, 0)
        mediaPlayer.prepareAsync()
    }

    override fun setRenderMode(mode: Int) {
        // Mode 0 crops the video to fill the view; any other value, e.g. 1, fits the whole frame
        // inside it.
        mediaPlayer.setVideoScalingMode(if (mode == 0) MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING else MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }

    override fun stop() = mediaPlayer.stop()

    override fun pause() = mediaPlayer.pause()

    override fun reset() = mediaPlayer.reset()

    override fun setDataSource(url: String?) {
        if (url != null) mediaPlayer.setDataSource(url)
    }

    override fun setRepeatMode(mode: Int) {
        mediaPlayer.isLooping = mode != 0
    }

    override fun setVideoPlayView(videoPlayView: View?) {
        when (videoPlayView) {
            is SurfaceView -> mediaPlayer.setDisplay(videoPlayView.holder)
            is TextureView -> videoPlayView.surfaceTexture?.let {
                // A TextureView without a surfaceTexture yet is skipped; the new Surface is set
                // before the old one is released, so the player never holds a released one.
                val surface = Surface(it)
                mediaPlayer.setSurface(surface)
                textureSurface?.release()
                textureSurface = surface
            }
        }
    }

    override fun setVideoSurface(surface: Surface?) = mediaPlayer.setSurface(surface)

    override fun setVolume(leftVolume: Float, rightVolume: Float) = mediaPlayer.setVolume(leftVolume, rightVolume)

    override fun isPlaying(): Boolean = mediaPlayer.isPlaying

    override fun release() {
        // The listener is dropped first so no callback that arrives during or after release
        // reaches it.
        listener = null
        mediaPlayer.release()
        textureSurface?.release()
        textureSurface = null
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    companion object {
        const val STATE_PREPARING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
