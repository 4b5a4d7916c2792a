/*
 * Common media-player contract: callers set a source and an output view or surface, prepare, then
 * start, pause, stop, reset or release the player, and receive state, size and error callbacks
 * through a PlayerListener.
 */
package com.ixdevex.uplive.live.player

import android.view.Surface
import android.view.View

interface Player {
    fun start()

    fun prepare()

    fun prepareAsync()

    fun setRenderMode(mode: Int)

    fun stop()

    fun pause()

    fun reset()

    fun setDataSource(url: String?)

    fun setRepeatMode(mode: Int)

    fun setVideoPlayView(videoPlayView: View?)

    fun setVideoSurface(surface: Surface?)

    fun setVolume(leftVolume: Float, rightVolume: Float)

    fun isPlaying(): Boolean

    fun release()

    fun setListener(listener: PlayerListener?)
}
