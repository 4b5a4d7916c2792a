/*
 * Plays an MP4 gift animation with ExoPlayer, rendered through an EPlayerTextureView that is added
 * to a given container. The object's init block runs once, on first use, and routes player logs to
 * LogUtil and texture errors to CrashReport. Each playMp4Gift call creates its own player and view
 * and attaches a state listener. That listener forwards ready and buffering events, and on idle or
 * ended it releases the player, removes the view on the main thread and reports to the end
 * listener once. The returned listener removes and releases only the view.
 */
package com.ixdevex.uplive.live.animation.animation.webpgift

import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixdevex.epf.texture.EPlayerTextureView
import com.ixdevex.epf.texture.GLTextureView
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.widget.bubbleview.Utils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import unnamed.LogUtil
import unnamed.MainHandler
import unnamed.PlayerLogger
import unnamed.PlayerLogs
import com.ixdevex.uplive.net.ResponseCallbacks
import unnamed.TextureErrorListener

object LRMp4Util {
    val TAG = "LRMp4Util"

    init {
        // Kotlin runs this block once, before the first member access completes, so logging and
        // error hooks are in place before any player is built.
        PlayerLogs.setLogger(object : PlayerLogger {
            override fun log(log: String?) {
                LogUtil.debug(TAG, log)
            }

            override fun log(tag: String?, log: String?) {
                LogUtil.debug(tag, log)
            }

            override fun log(log: Throwable?) {
                // The throwable is wrapped in an Exception because LogUtil.exception is given one.
                // A null throwable becomes an Exception with no cause.
                LogUtil.exception(Exception(log))
            }
        })

        // This is set through the class rather than an instance, so it applies to every
        // GLTextureView, not just the ones made here.
        GLTextureView.errorListener = object : TextureErrorListener {
            override fun onError(e: Exception?) {
                if (e != null) {
                    CrashReport.report(e)
                }
            }

            // Alpha errors arrive as text and are wrapped in a Throwable for reporting. Null
            // messages are dropped.
            override fun onAlphaError(error: String?) {

                if (error != null) {
                    CrashReport.report(Throwable(error))
                }
            }
        }
    }

    fun playMp4Gift(
        pathOrUrl: String,
        container: ViewGroup,
        playTimes: Int,
        playerListener: ResponseCallbacks.Listener<SimpleExoPlayer?>?,
        endListener: ResponseCallbacks.Listener<Boolean?>?,
        isMount: Boolean,
        volume: Float,
    ): ResponseCallbacks.Listener<SimpleExoPlayer> {
        // This overload passes null for the buffer listener and for the from tag that only appears
        // in logs.
        return playMp4Gift(
            pathOrUrl,
            container,
            playTimes,
            null,
            playerListener,
            endListener,
            isMount,
            volume,
            null
        )
    }

    fun playMp4Gift(
        pathOrUrl: String,
        container: ViewGroup,
        playTimes: Int,
        bufferListener: ResponseCallbacks.Listener<SimpleExoPlayer?>?,
        playerListener: ResponseCallbacks.Listener<SimpleExoPlayer?>?,
        endListener: ResponseCallbacks.Listener<Boolean?>?,
        isMount: Boolean,
        volume: Float,
        from: String?,
    ): ResponseCallbacks.Listener<SimpleExoPlayer> {
        // This is held in a var so the posted end block can clear it after its single call.
        var mListener = endListener
        val ePlayerView = EPlayerTextureView(container.context)
        val player =
            SimpleExoPlayer.Builder(container.context).build()
        LogUtil.debug(
            TAG,
            "playMp4.url=" + pathOrUrl + ",container=" + container + ",endListener=" + endListener + ",bufferListener=" + bufferListener + ",listener=" + playerListener + ",player=" + player + ",ePlayerView=" + ePlayerView + ",container.childCount=" + container.childCount + ",from=" + from
        )
        player.volume = volume
        // The player does not start by itself once prepared. Nothing in this method sets
        // playWhenReady to true, so it is still paused when handed to playerListener.
        player.playWhenReady = false
        // A count of 3, or any count above 1, selects REPEAT_MODE_ALL, which repeats until the
        // last requested play starts. A count of 1, 0 or a negative number plays once.
        var playedTimes = 1
        if (playTimes > 1) {
            player.repeatMode = Player.REPEAT_MODE_ALL
        } else {
            player.repeatMode = Player.REPEAT_MODE_OFF
        }
        player.addListener(object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                LogUtil.debug(TAG, "onIsPlayingChanged.isPlaying=$isPlaying")
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                LogUtil.debug(TAG, "onPlaybackParametersChanged.playbackParameters=$playbackParameters")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                LogUtil.debug(
                    TAG,
                    "onPlayerStateChanged.playbackState=" + playbackState + "，listener=" + playerListener + "，player=" + player + "，ePlayerView=" + ePlayerView + "，container.childCount=" + container.childCount + "，from=" + from
                )
                // READY can come again after a buffering stall, so playerListener may be called
                // more than once per playback.
                if (Player.STATE_READY == playbackState) {
                    if (playerListener != null) {
                        playerListener.onResponse(player)
                    }
                }
                // ExoPlayer also drops to IDLE after an error, so both errors and normal endings
                // take this path. The end listener gets true only for ENDED.
                if (Player.STATE_IDLE == playbackState || Player.STATE_ENDED == playbackState) {
                    player.stop()
                    // The listener is removed before release so no later state change re-enters
                    // this cleanup.
                    player.removeListener(this)
                    player.release()
                    val na = MainHandler.getInstance()
                    // Pausing, releasing and removing the view touch the view hierarchy, so they
                    // are posted to the main handler instead of running on the callback thread.
                    na.post(Runnable {
                        ePlayerView.pause()
                        ePlayerView.release()
                        val oldChildCount = container.childCount
                        container.removeView(ePlayerView)
                        LogUtil.debug(
                            TAG,
                            "end.post.mListener=" + mListener + "，listener=" + playerListener + "，player=" + player + "，ePlayerView=" + ePlayerView + "，oldChildCount=" + oldChildCount + "，container.childCount=" + container.childCount + "，onResponse=" + (playbackState == Player.STATE_ENDED) + "，from=" + from
                        )
                        mListener?.onResponse(playbackState == Player.STATE_ENDED)
                        // Clearing it makes the end callback fire at most once, even if another
                        // IDLE or ENDED posts a second block.
                        mListener = null
                    })
                }
                if (Player.STATE_BUFFERING == playbackState) {
                    if (bufferListener != null) {
                        bufferListener.onResponse(player)
                    }
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                LogUtil.debug(
                    TAG,
                    "onPlayWhenReadyChanged.playWhenReady=" + playWhenReady + ",reason=" + reason
                )
            }

            // Errors are only logged here. Cleanup and the false end report come from the IDLE
            // state change that follows.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                LogUtil.error(TAG, LogUtil.getStackTrace(error))

            }

            override fun onPositionDiscontinuity(reason: Int) {
                LogUtil.debug(TAG, "onPositionDiscontinuity.reason=$reason")
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    playedTimes++
                    if (playedTimes >= playTimes) {
                        player.repeatMode = Player.REPEAT_MODE_OFF
                    }
                }
            }
        })
        player.setMediaItem(
            MediaItem.fromUri(
                Uri.parse(pathOrUrl)
            )
        )
        player.prepare()
        ePlayerView.setPlayer(player)
        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        val params = FrameLayout.LayoutParams(-1, -1)
        // Mount animations sit bottom-centre with a 128 dp bottom margin. All others are centred.
        if (isMount) {
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            params.bottomMargin = Utils.dp2px(128)
        } else {
            params.gravity = Gravity.CENTER
        }
        ePlayerView.setLayoutParams(params)
        container.addView(ePlayerView, params)
        ePlayerView.resume()
        // Calling the returned listener pauses, releases and removes the view on the main thread.
        // Its argument is only logged. It does not stop or release the player and does not call
        // the end listener.
        return ResponseCallbacks.Listener<SimpleExoPlayer> { callPlayer ->
            MainHandler.getInstance().post(Runnable {
                ePlayerView.pause()
                ePlayerView.release()
                val oldChildCount = container.childCount
                container.removeView(ePlayerView)
                LogUtil.debug(
                    TAG,
                    "onReleaseByListener，listener=" + playerListener + "，player=" + player + "，callPlayer=" + callPlayer + "，ePlayerView=" + ePlayerView + "，oldChildCount=" + oldChildCount + "，container.childCount=" + container.childCount + "，from=" + from
                )
            })
        }
    }
}
