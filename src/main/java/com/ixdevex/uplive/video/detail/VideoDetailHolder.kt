package com.ixdevex.uplive.video.detail

import android.view.SurfaceView
import android.view.View
import com.ixdevex.uplive.feed.model.db.FeedInfoModel
import com.ixdevex.uplive.live.player.Player
import com.ixdevex.uplive.player.MediaPlayerWrapper
import unnamed.FeedVideoUtils

/**
 * The playing part of the video detail screen: one surface with its player, moved onto the page
 * that is shown (VideoDetailPagerAdapter.attachVideoDetail). The video loops; a tap pauses or
 * resumes it.
 */
class VideoDetailHolder(context: android.content.Context) {

    val view: View = SurfaceView(context)
    private var player: Player? = null
    private var playing: FeedInfoModel? = null
    private var paused = false

    init {
        view.setOnClickListener {
            if (paused) resume() else pause()
        }
    }

    /** Plays that post's video from its start (a post without a video stops the player). */
    fun play(feed: FeedInfoModel?) {
        val url = FeedVideoUtils.videoUrl(feed)
        stop()
        if (url == null) return
        val p = player ?: MediaPlayerWrapper(view.context).also {
            it.setRepeatMode(REPEAT_ONE)
            player = it
        }
        p.setVideoPlayView(view)
        p.setDataSource(url)
        p.prepareAsync()
        p.start()
        playing = feed
        paused = false
    }

    fun pause() {
        player?.pause()
        paused = true
    }

    fun resume() {
        if (playing == null) return
        player?.start()
        paused = false
    }

    fun stop() {
        player?.stop()
        playing = null
    }

    fun release() {
        player?.release()
        player = null
        playing = null
    }

    companion object {
        /** ExoPlayer's repeat-one mode. */
        private const val REPEAT_ONE = 1
    }
}
