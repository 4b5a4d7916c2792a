/*
 * Drives two MediaPlayer instances, a main voice track and a background track, plus one
 * HandlerThread whose Handler times avatar data for the Unity scene and runs player callbacks off
 * the caller's thread. Callers init the players and thread, set data sources and listeners,
 * prepare asynchronously and then start. Prepared and completion callbacks are reposted onto the
 * handler thread, so listener code runs there. Avatar face data and action triggers are queued as
 * handler messages at absolute uptime times, so they can line up with audio playback. The sound
 * level fields keep the last chosen volume and are reapplied on every start, while release hands
 * teardown to the handler thread and clears every field at once.
 */
package com.ixdevex.uplive.live.gpt

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.unity3d.player.UnityPlayer
import unnamed.AvatarDataManager
import unnamed.DebugConfig
import unnamed.Logger

class LiveGptPlayer {

    //表情数据消息
    private val msgWhat = 1
    //播放动作消息
    private val msgAction = 2

    private var player: MediaPlayer? = null
    private var bgPlayer: MediaPlayer? = null

    //播放器音量
    var playerSoundLevel = 1.0f
        private set
    var bgPlayerSoundLevel = 1.0f
        private set

    /**
     * Volatile so a thread or handler written on one thread is seen by callbacks and callers on
     * other threads.
     */
    @Volatile
    private var playerThread: HandlerThread? = null

    @Volatile
    private var playerHandler: Handler? = null

    //关闭表情指令
    private val blendShapeStop =
        "[0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]"

    fun initBgPlayer() {
        if (bgPlayer == null) {
            bgPlayer = MediaPlayer()
        }
    }

    fun initPlayer() {
        if (player == null) {
            player = MediaPlayer()
        }
    }

    /**
     * Repeated calls create nothing new: the thread is made and started only once, and the cache
     * dir check runs only then. The handler is built whenever it is missing, so it is bound to the
     * current thread's looper.
     */
    fun initPlayerThread() {
        if (playerThread == null) {
            playerThread = HandlerThread("LiveGptManager")
            playerThread?.start()
            LiveGptUtils.checkCacheDir()
        }

        val thread = playerThread
        if (thread != null && playerHandler == null) {
            // msgWhat messages forward obj as a string to the avatar data manager; msgAction sends
            // a Unity message with an empty argument; other what values are ignored.
            playerHandler = object : Handler(thread.looper) {
                override fun handleMessage(msg: Message) {
                    if (msg.what == msgWhat) {
                        AvatarDataManager.instance().sendData(msg.obj.toString())
                    } else if (msg.what == msgAction) {
                        if (DebugConfig.isEnabled) {
                            Logger.debug("LiveGptPlayer", "UnitySendMessage.Avatar_Host0.PlayConver")
                        }
                        UnityPlayer.UnitySendMessage("Avatar_Host0", "PlayConver", "")
                    }
                }
            }
        }
    }

    fun release() {
        // Local copies are taken before the fields are nulled so the posted teardown still reaches
        // these instances, and later init calls build fresh players and a fresh thread. With no
        // handler the players are stopped and released right here.
        val tmpHandleThread = playerThread
        val tmpHandler = playerHandler
        val tmpPlayer = player
        val tmpBgPlayer = bgPlayer
        tmpHandler?.post {
            kotlin.run {
                try {
                    tmpPlayer?.stop()
                    tmpPlayer?.release()
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    tmpBgPlayer?.stop()
                    tmpBgPlayer?.release()
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                // Clears pending avatar messages and runnables before the looper quits, so nothing
                // queued runs against released players.
                tmpHandler?.removeCallbacksAndMessages(null)
                try {
                    tmpHandleThread?.quit()
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }
        }

        if (tmpHandler == null) {
            stopAndRelease(tmpPlayer)
            stopAndRelease(tmpBgPlayer)
        }

        player = null
        bgPlayer = null
        playerThread = null
        playerHandler = null
    }

    private fun stopAndRelease(mp: MediaPlayer?) {
        try {
            mp?.stop()
            mp?.release()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    fun releaseBgPlayer() {
        try {
            this.bgPlayer?.stop()
            this.bgPlayer?.release()
        } catch (e: Exception) {
            Logger.logError(e)
        }
        bgPlayer = null
    }

    fun releasePlayer() {
        try {
            this.player?.stop()
            this.player?.release()
        } catch (e: Exception) {
            Logger.logError(e)
        }
        player = null
    }


    /**
     * Cancels only the two message kinds, not posted runnables, then queues the stop data with no
     * delay so the avatar is reset after the cancelled frames.
     */
    fun removeAvatarMessages() {
        playerHandler?.removeMessages(msgWhat)
        playerHandler?.removeMessages(msgAction)
        sendAvatarMessageEnd()
    }

    /**
     * time uses the uptime clock that Handler.sendMessageAtTime expects, e.g. uptime plus 500
     * fires about half a second later; without a handler nothing is sent.
     */
    fun sendAvatarActionAtTime(time: Long) {
        playerHandler?.sendEmptyMessageAtTime(msgAction, time)
    }

    fun sendAvatarMessageAtTime(data: String?, time: Long) {
        playerHandler?.let { it.sendMessageAtTime(it.obtainMessage(msgWhat, data), time) }
    }

    private fun sendAvatarMessageEnd() {
        playerHandler?.let { it.sendMessage(it.obtainMessage(msgWhat, blendShapeStop)) }
    }

    /**
     * The level is stored even with no background player, so startBg applies it later.
     */
    fun setBgPlayerSoundLevel(value: Float) {
        this.bgPlayerSoundLevel = value
        try {
            this.bgPlayer?.setVolume(value, value)
        } catch (e: Exception) {
            Logger.logError(e)
        }
        Logger.debug("LiveGptPlayer", "setBgPlayerSoundLevel=$value bgPlayer=$bgPlayer")
    }

    fun setPlayerSoundLevel(value: Float) {
        this.playerSoundLevel = value
        try {
            player?.setVolume(value, value)
        } catch (e: Exception) {
            Logger.logError(e)
        }
        Logger.debug("LiveGptPlayer", "setPlayerSoundLevel=$value player=$player")
    }

    /**
     * Errors are only logged, so a bad path leaves the player without a source and the caller gets
     * no other signal.
     */
    fun seBgtDataSource(it: String?) {
        try {
            this.bgPlayer?.setDataSource(it)
        } catch (e: Exception) {
            Logger.debug("LiveGptPlayer", "setDataSource----> error = $e")
        }
    }

    fun setDataSource(it: String?) {
        try {
            player?.setDataSource(it)
        } catch (e: Exception) {
            Logger.debug("LiveGptPlayer", "setDataSource----> error = $e")
        }
    }

    /**
     * A null listener leaves any earlier listener in place; the callback is reposted to the
     * handler thread and dropped when there is no handler.
     */
    fun setOnCompletionListener(onComplete: MediaPlayer.OnCompletionListener?) {
        if (null != onComplete) {
            player?.setOnCompletionListener {
                playerHandler?.post { onComplete.onCompletion(it) }
            }
        }
    }

    /**
     * Reapplying the volume makes a level set before the player existed take effect.
     */
    fun start() {
        player?.setVolume(playerSoundLevel, playerSoundLevel)
        player?.start()
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        if (null != listener) {
            player?.setOnPreparedListener {
                playerHandler?.post { listener.onPrepared(it) }
            }
        }
    }

    fun prepareAsync() {
        player?.prepareAsync()
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    /**
     * Reads 0 when no main player exists.
     */
    fun getDuration(): Int = player?.duration ?: 0

    fun reset() {
        player?.reset()
    }

    fun startBg() {
        bgPlayer?.setVolume(bgPlayerSoundLevel, bgPlayerSoundLevel)
        bgPlayer?.start()
    }

    fun setBgOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        // Inside apply, onCompletion refers to the given listener.
        listener?.apply {
            bgPlayer?.setOnCompletionListener {
                playerHandler?.post { onCompletion(it) }
            }
        }
    }

    fun setBgOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        listener?.apply {
            bgPlayer?.setOnPreparedListener {
                playerHandler?.post { onPrepared(it) }
            }
        }
    }

    fun prepareBgAsync() {
        bgPlayer?.prepareAsync()
    }

    fun resetBg() {
        bgPlayer?.reset()
    }

    /**
     * These share the handler with avatar messages, so runnables run in order with them on one
     * thread; a null runnable or missing handler does nothing.
     */
    fun post(engineReadyRun: Runnable?) {
        engineReadyRun?.let { playerHandler?.post(it) }
    }

    fun remove(engineReadyRun: Runnable?) {
        engineReadyRun?.let { playerHandler?.removeCallbacks(it) }
    }

    fun postDelayed(runnable: Runnable?, timeMills: Long) {
        runnable?.let { playerHandler?.postDelayed(runnable, timeMills) }
    }

    override fun toString(): String {
        return super.toString() + " player=" + player + " bgPlayer=" + bgPlayer + " bgPlayerSoundLevel=" + bgPlayerSoundLevel + " playerThread=" + playerThread + " playerHandler=" + playerHandler

    }
}
