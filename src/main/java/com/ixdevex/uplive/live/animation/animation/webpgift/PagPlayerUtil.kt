/*
 * Plays a PAG gift animation in an UpPagView that is added to a given container. playPagGift
 * builds a player and view for each call, attaches a state listener and starts asynchronous
 * preparation. It returns the player, or returns null after telling the end listener false if
 * setup throws. The listener forwards state 3 to playerListener. For states 1, 4 and 5 it detaches
 * itself and posts removal of the view through the main handler with the container's activity.
 */
package com.ixdevex.uplive.live.animation.animation.webpgift

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixdevex.pag.UpPagPlayer
import com.ixdevex.pag.UpPagView
import com.ixdevex.uplive.live.base.GiftAnimLog
import com.ixdevex.uplive.widget.bubbleview.Utils
import com.ixdevex.uplive.base.BaseUpActivity

import unnamed.LogUtil
import unnamed.MainHandler
import com.ixdevex.uplive.net.ResponseCallbacks

object PagPlayerUtil {
    const val TAG = "PagPlayerUtil"
    fun playPagGift(
        pathOrUrl: String,
        container: ViewGroup,
        playTimes: Int,
        playerListener: ResponseCallbacks.Listener<UpPagPlayer>?,
        endListener: ResponseCallbacks.Listener<Boolean?>?,
        isMount: Boolean,
        volume: Float,
    ): UpPagPlayer? {
        LogUtil.debug(TAG, "playPag.url=$pathOrUrl,container=$container,listener=$playerListener")
        try {
            var mListener = endListener
            val context = container.context
            val pagView = UpPagView(context)
            val player = UpPagPlayer()
            player.errorReportListener = UpPagPlayer.ErrorReportListener { error ->
                GiftAnimLog.onException("Pag", error)
            }

            player.volume = volume
            player.playWhenReady = false
            // The repeat count is handed to the player unchanged as its repeatMode.
            player.repeatMode = playTimes
            player.listener = object : UpPagPlayer.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    LogUtil.debug(
                        TAG,
                        "onPlayerStateChanged.playWhenReady=" + playWhenReady + ",playbackState=" + playbackState
                    )
                    when (playbackState) {
                        3 -> {
                            // Hands the player to playerListener. Nothing in this method starts
                            // playback, since playWhenReady stays false.
                            playerListener?.onResponse(player)
                        }
                        5 -> {
                            // cancelled: release the listener now and remove the view on the main thread
                            player.listener = null
                            LogUtil.debug(TAG, "cancel.mListener=$mListener")
                            // The safe cast yields null when the container's context is not a
                            // BaseUpActivity, and that null is what postWithActivity receives.
                            val activity = container.context as? BaseUpActivity
                            val handler = MainHandler.getInstance()
                            handler.postWithActivity(activity, Runnable {
                                container.removeView(pagView)
                                LogUtil.debug(
                                    TAG,
                                    "cancel.post.mListener=" + mListener + ".container=" + container
                                )
                                // On cancel the end listener is cleared without being called, so a
                                // cancelled play never reports an outcome.
                                mListener = null
                            })
                        }
                        1, 4 -> {
                            // idle or ended: stop the player and report whether it played to the end
                            player.listener = null
                            LogUtil.debug(TAG, "end.mListener=$mListener")
                            val activity = container.context as? BaseUpActivity
                            val handler = MainHandler.getInstance()
                            handler.postWithActivity(activity, Runnable {
                                player.stop()
                                container.removeView(pagView)
                                LogUtil.debug(
                                    TAG,
                                    "end.post.mListener=" + mListener + ".onResponse=" + (4 == playbackState)
                                )
                                // The outcome is true only for state 4 and false for state 1.
                                mListener?.onResponse(4 == playbackState)
                                mListener = null
                            })
                        }
                    }
                }
            }
            player.setView(pagView)
            player.setDataSource(pathOrUrl)
            // Preparation returns at once. States 3, 1, 4 and 5 arrive later through the listener
            // set above.
            player.prepareAsync()
            val params = FrameLayout.LayoutParams(-1, -1)
            if (isMount) {
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.bottomMargin = Utils.dp2px(128)
            } else {
                params.gravity = Gravity.CENTER
            }
            pagView.layoutParams = params
            container.addView(pagView, params)
            return player
        } catch (e: Exception) {
            LogUtil.exception(e)
            endListener?.onResponse(false)
        }
        return null
    }
}
