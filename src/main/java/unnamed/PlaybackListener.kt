/*
 * Tracks one playMp4 session. Each time the player reaches READY, it passes the player to the
 * optional callback. Once the player turns IDLE or ENDED, it stops the wrapper, detaches itself
 * and posts teardown to TaskScheduler. The posted step pauses the texture view and removes it from
 * its container. It then reports true to endListener only for ENDED and false for IDLE, and clears
 * endListener so it fires at most once.
 */
package unnamed

import android.view.ViewGroup
import com.ixdevex.uplive.epf.texture.EPlayerTextureView
import com.ixdevex.uplive.player.MediaPlayerWrapper
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

internal class PlaybackListener(
    private val playerCallback: ValueListener<SimpleExoPlayer>?,
    private val wrapper: MediaPlayerWrapper,
    var endListener: ValueListener<Boolean>?,
    private val playerView: EPlayerTextureView,
    private val container: ViewGroup,
) : Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.d(Mp4Util.TAG, "onPlayerStateChanged.playWhenReady=$playWhenReady,playbackState=$playbackState")
        if (Player.STATE_READY == playbackState) {
            // READY can recur, for example after rebuffering, so the callback may receive the
            // player more than once.
            wrapper.getExoPlayer()?.let { playerCallback?.onResponse(it) }
        }
        if (Player.STATE_IDLE == playbackState || Player.STATE_ENDED == playbackState) {
            wrapper.stop()
            wrapper.getExoPlayer()?.removeListener(this)
            Logger.d(Mp4Util.TAG, "end.mListener=${endListener}")
            TaskScheduler.getInstance().post { finishPlayback(playerView, container, this, playbackState) }
        }
    }

    companion object {
        private fun finishPlayback(playerView: EPlayerTextureView, container: ViewGroup, listener: PlaybackListener, i: Int) {
            playerView.onPause()
            container.removeView(playerView)
            Logger.d(Mp4Util.TAG, "end.post.mListener=${listener.endListener}.onResponse=${i == Player.STATE_ENDED}")
            listener.endListener?.onResponse(i == Player.STATE_ENDED)
            listener.endListener = null
        }
    }

}
