/*
 * Builds short-lived ExoPlayer sessions from PlayerFactory, either to read an MP4's duration or to
 * show the MP4 in a texture view inside a given container. Both methods attach a
 * Player.EventListener before calling setDataSource and prepareAsync, so the READY transition
 * cannot be missed. Both set playWhenReady to false, so preparing alone never starts playback.
 * getMp4Duration cleans up its player inside its own listener. playMp4 hands teardown to
 * PlaybackListener, which removes the view and reports completion once the player goes idle or
 * ends.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixdevex.uplive.epf.texture.EPlayerTextureView
import com.ixdevex.uplive.live.player.PlayerFactory
import com.ixdevex.uplive.player.MediaPlayerWrapper
import com.ixdevex.uplive.widget.bubbleview.Utils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

object Mp4Util {
    val TAG = "LRMp4Util"

    /**
     * 获取MP4时长回调接口
     * @param context Context
     * @param pathOrUrl String
     * @param listener ValueListener<Long>
     */
    fun getMp4Duration(context: Context, pathOrUrl: String, listener: ValueListener<Long>) {
        // The cast assumes the factory returns a MediaPlayerWrapper; any other type throws
        // ClassCastException.
        val mExoPlayerWrapper = PlayerFactory.getPlayer(context) as MediaPlayerWrapper
        mExoPlayerWrapper.getExoPlayer()?.repeatMode = Player.REPEAT_MODE_OFF
        mExoPlayerWrapper.getExoPlayer()?.playWhenReady = false
        mExoPlayerWrapper.getExoPlayer()?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Logger.d(TAG, "getMp4Duration.onPlayerStateChanged.playWhenReady=$playWhenReady,playbackState=$playbackState")
                if (playbackState == Player.STATE_READY) {
                    // Reports the duration in milliseconds, or 0 if the wrapper has no player. The
                    // listener is then detached and the player stopped and released, so each call
                    // answers at most once.
                    listener.onResponse(mExoPlayerWrapper.getExoPlayer()?.duration ?: 0)
                    mExoPlayerWrapper.getExoPlayer()?.removeListener(this)
                    mExoPlayerWrapper.stop()
                    mExoPlayerWrapper.getExoPlayer()?.release()
                }
            }

            // On failure the listener is never called, so the caller gets neither a duration nor
            // an error signal.
            override fun onPlayerError(error: ExoPlaybackException) {
                Logger.d(TAG, "getMp4Duration.onPlayerError=$error")
                mExoPlayerWrapper.getExoPlayer()?.removeListener(this)
                mExoPlayerWrapper.getExoPlayer()?.release()
            }

        })
        mExoPlayerWrapper.setDataSource(pathOrUrl)
        mExoPlayerWrapper.prepareAsync()
    }

    /**
     * 播放Mp4资源
     * @param pathOrUrl String
     * @param container ViewGroup
     * @param playTimes Int 播放次数
     * @param playerListener ValueListener<SimpleExoPlayer>?
     * @param endListener ValueListener<Boolean>? 播放完成回调
     * @param isMount Boolean 是否靠底部显示
     */
    fun playMp4(pathOrUrl: String, container: ViewGroup, playTimes: Int, playerListener: ValueListener<SimpleExoPlayer>?, endListener: ValueListener<Boolean>?, isMount: Boolean) {
        Logger.d(TAG, "playMp4.url=$pathOrUrl,container=$container,listener=$playerListener")
        val playerView = EPlayerTextureView(container.context)
        val mExoPlayerWrapper = PlayerFactory.getPlayer(container.context) as MediaPlayerWrapper
        mExoPlayerWrapper.getExoPlayer()?.playWhenReady = false
        // Only whether playTimes exceeds 1 matters. For example, 2 and 10 both loop with
        // REPEAT_MODE_ALL, while 1, 0 or negative values play once and let the player reach
        // STATE_ENDED.
        if (playTimes > 1) {
            mExoPlayerWrapper.getExoPlayer()?.repeatMode = Player.REPEAT_MODE_ALL
        } else {
            mExoPlayerWrapper.getExoPlayer()?.repeatMode = Player.REPEAT_MODE_OFF
        }
        mExoPlayerWrapper.getExoPlayer()?.addListener(PlaybackListener(playerListener, mExoPlayerWrapper, endListener, playerView, container))
        mExoPlayerWrapper.setDataSource(pathOrUrl)
        mExoPlayerWrapper.prepareAsync()
        playerView.setPlayer(mExoPlayerWrapper.getExoPlayer())
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // isMount anchors the view at the bottom centre, 128 dp above the container's bottom edge;
        // otherwise the view is centred.
        if (isMount) {
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            lp.bottomMargin = Utils.dp2px(128)
        } else {
            lp.gravity = Gravity.CENTER
        }
        playerView.layoutParams = lp
        container.addView(playerView, lp)
        // This onResume pairs with the onPause that PlaybackListener calls before removing the
        // view.
        playerView.onResume()
    }

}
