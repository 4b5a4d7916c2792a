/*
 * Adapts one SimpleExoPlayer to the app's Player interface, mapping most calls directly onto
 * ExoPlayer. start and pause only toggle playWhenReady. Callers set a data source, prepare, then
 * start. ExoPlayer state changes and errors go to the single PlayerListener, if one is set. After
 * release the player reference is null, so every later call does nothing.
 */
package com.ixdevex.uplive.player

import android.content.Context
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixdevex.uplive.live.player.Player
import com.ixdevex.uplive.live.player.PlayerListener

/**
 * The app's Player over ExoPlayer: plays a url or file, loops per repeat mode, renders to the
 * given surface or view, and reports state changes and errors to its PlayerListener.
 */
class MediaPlayerWrapper(context: Context) : Player {

    /**
     * Built on the application context, so the player does not hold on to an Activity.
     */
    private var exoPlayer: SimpleExoPlayer? = SimpleExoPlayer.Builder(context.applicationContext).build()
    private var listener: PlayerListener? = null

    private val eventListener = object : com.google.android.exoplayer2.Player.EventListener {
        override fun onPlaybackStateChanged(state: Int) {
            // Passes ExoPlayer's STATE_ value unchanged with 0 as the third argument, so listeners
            // must read ExoPlayer's state numbers.
            listener?.onPlayerStateChanged(this@MediaPlayerWrapper, state, 0)
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            listener?.onPlayerError()
        }
    }

    init {
        exoPlayer?.addListener(eventListener)
    }

    fun getExoPlayer(): SimpleExoPlayer? = exoPlayer

    override fun start() {
        exoPlayer?.playWhenReady = true
    }

    override fun prepare() {
        exoPlayer?.prepare()
    }

    /**
     * ExoPlayer's prepare already loads asynchronously, so both prepare methods do the same thing.
     */
    override fun prepareAsync() {
        exoPlayer?.prepare()
    }

    /** Nothing to keep: the view handed to setVideoPlayView (surface or texture) is where it renders. */
    override fun setRenderMode(mode: Int) {
    }

    override fun stop() {
        exoPlayer?.stop()
    }

    override fun pause() {
        exoPlayer?.playWhenReady = false
    }

    override fun reset() {
        // stop alone keeps playWhenReady. Clearing it here means a later prepare waits for start
        // before playing.
        exoPlayer?.stop()
        exoPlayer?.playWhenReady = false
    }

    override fun setDataSource(url: String?) {
        // A null or empty url leaves the previous media item in place.
        if (!url.isNullOrEmpty()) exoPlayer?.setMediaItem(MediaItem.fromUri(url))
    }

    override fun setRepeatMode(mode: Int) {
        // The mode goes to ExoPlayer unchanged, so callers must pass its REPEAT_MODE constants: 0
        // off, 1 one, 2 all.
        exoPlayer?.repeatMode = mode
    }

    override fun setVideoPlayView(videoPlayView: View?) {
        // Any other view, including null, detaches video output by setting a null surface.
        when (videoPlayView) {
            is SurfaceView -> setVideoSurface(videoPlayView.holder.surface)
            is TextureView -> exoPlayer?.setVideoTextureView(videoPlayView)
            else -> setVideoSurface(null)
        }
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer?.setVideoSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has one volume, so the louder channel wins: (0.3, 0.8) plays at 0.8.
        exoPlayer?.volume = maxOf(leftVolume, rightVolume)
    }

    override fun isPlaying(): Boolean = exoPlayer?.isPlaying ?: false

    override fun release() {
        // The listener is removed before release so no late event reaches the PlayerListener. The
        // field is then nulled so the released player is never touched again.
        exoPlayer?.removeListener(eventListener)
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }
}
