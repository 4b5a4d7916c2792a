/*
 * Runs a dedicated high-priority handler thread that does two periodic jobs: after a play starts
 * it polls the player's media info every 50 ms until a video decoder and codec appear, and every
 * 10 s it logs playback stats and reports them through StreamLogImpl when decoding is slow.
 * onPlayStart stores the player and schedules the first check. onPlayStop, onPlayVoiceOnly and the
 * end cases inside checkVideo all call stopCheck, which clears the state and queues a removal of
 * pending checks on the same thread. The player reference, start time and check counter are shared
 * between caller threads and the handler thread under the object's monitor.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process

import com.ixdevex.pplive.stream.StreamLogListener.StreamLog
import com.ixdevex.pplive.stream.StreamLogListener.StreamLogData
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.player.LivePlayerDelegate
import com.ixdevex.uplive.player.LivePlayerDelegate.PlayerEvent
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 播放器定时检测守护线程
 */
object LivePlayerDaemon {
    /**
     * Message codes handled by ScheduleHandler; only MSG_CHECK_REQUEST is ever removed, by the
     * MSG_REMOVE_CHECK_REQUEST message.
     */
    private const val MSG_CHECK_REQUEST = 0x10
    private const val MSG_REMOVE_CHECK_REQUEST = 0x11
    private const val MSG_REPORT_REQUEST = 0x12
    private const val TAG = "LivePlayerDaemon"
    /**
     * Together with the limit of 4 in checkVideo, audio without video is given about five checks,
     * roughly 250 ms of polling, before an error is posted.
     */
    private const val CHECK_INTERVAL_MS: Long = 50 // 50毫秒
    private lateinit var scheduleHandler: Handler

    /**
     * Runs on first access to the object, so the thread and handler exist before any method uses
     * scheduleHandler; the stats loop starts here, not on play start.
     */
    init {
        val handlerThread = HandlerThread("LivePlayerDaemon.Handler", Process.THREAD_PRIORITY_URGENT_AUDIO)
        handlerThread.start()
        // getLooper returns null only if the thread is not alive, and in that case the checks
        // would run on the main thread instead.
        scheduleHandler = ScheduleHandler(handlerThread.looper ?: Looper.getMainLooper())
        scheduleHandler.sendEmptyMessage(MSG_REPORT_REQUEST)
    }

    /**
     * Other code can post to this handler to run on the same thread, in order with the check and
     * removal messages.
     */
    fun requireScheduleHandler(): Handler {
        return scheduleHandler
    }

    /**
     * Zero means no play is being checked; stopCheck resets it together with the player and the
     * counter.
     */
    private var playStartMillis: Long = 0
    private var player: IjkMediaPlayer? = null
    /**
     * Counts only the checks made after audio was found, so it decides how long video may lag
     * behind audio.
     */
    private var checkVideoCount: Long = 0

    /**
     * Synchronized with checkVideo and stopCheck, so a check never sees a new player with an old
     * start time.
     */
    @Synchronized
    fun onPlayStart(player: IjkMediaPlayer) {
        Logger.d(TAG, "onPlayeStart")
        LivePlayerDaemon.player = player
        // The first check runs 50 ms after start on the handler thread. Each check then
        // reschedules itself until stopCheck removes it. It is scheduled through the handler's
        // queue, after the removal that a stop just before (prepareToPlay's) posted, which would
        // otherwise remove this play's check when the handler thread runs late.
        scheduleHandler.post { scheduleHandler.sendEmptyMessageDelayed(MSG_CHECK_REQUEST, CHECK_INTERVAL_MS) }
        playStartMillis = System.currentTimeMillis()
    }

    /**
     * Not synchronized itself; the state change happens in the synchronized stopCheck.
     */
    fun onPlayStop() {
        Logger.d(TAG, "onPlayStop")
        stopCheck()
    }

    fun onPlayVoiceOnly() {
        Logger.d(TAG, "onPlayVoiceOnly")
        // 仅语音的时候，不做解码检测
        stopCheck()
    }

    /**
     * 检查视频
     */
    @Synchronized
    private fun checkVideo() {
        // Null after stopCheck, so a check still queued ahead of the removal does nothing.
        val player = player ?: return
        try {
            // Neither an audio decoder nor an audio codec name means nothing is playing yet; with
            // 50 ms checks, the timeout fires on the first check after 6000 ms, roughly the 120th.
            if (player.mediaInfo?.mAudioDecoderImpl == null && player.mediaInfo?.mMeta?.mAudioStream?.mCodecName == null) {
                // 无音频无视频
                if (System.currentTimeMillis() - playStartMillis > 6000) {
                    // Reports the failure with the delegate's data source, because the stored
                    // player carries none here.
                    StreamLogImpl.onStreamEvent(
                        StreamLog.PLAY_FAIL,
                        null,
                        0,
                        0,
                        null,
                        LivePlayerDelegate.dataSource,
                        null,
                        null
                    )
                    Logger.d(
                        TAG,
                        "checkVideo.无声音无视频，超时，重新播放。time=${System.currentTimeMillis() - playStartMillis}"
                    )
                    stopCheck()
                    // stopCheck runs first, so the checking state is already cleared when
                    // listeners react to ERROR.
                    EventBusUtils.post(PlayerEventHolder(com.ixdevex.uplive.live.player.LivePlayerDelegate.PlayerEvent.ERROR))
                }
                // Before the timeout this returns without counting, so waiting for audio does not
                // use up the five-check limit.
                return
            }

            // The check that finds video is counted as well.
            checkVideoCount++
            if (player.mediaInfo?.mVideoDecoderImpl != null && player.mediaInfo?.mMeta?.mVideoStream?.mCodecName != null) {
                // A video decoder and a codec name together mean normal playback; checking stops
                // and no event is posted.
                Logger.d(
                    TAG,
                    "checkVideo.有声音有视频，正常播放，停止检测。time=${System.currentTimeMillis() - playStartMillis}, checkVideoCount=$checkVideoCount,mVideoDecoderImpl=${player.mediaInfo?.mVideoDecoderImpl}, mCodecName=${player.mediaInfo?.mMeta?.mVideoStream?.mCodecName}"
                )
                stopCheck()
                return
            }

            Logger.d(TAG, "checkVideo.有声音无视频。checkVideoCount=$checkVideoCount")
            // For example, with audio present from the first check and video never, counts 1 to 4
            // only log, and count 5 stops checking and posts ERROR.
            if (checkVideoCount > 4) {
                Logger.d(
                    TAG,
                    "checkVideo.有声音无视频超出次数，重新播放。time=${System.currentTimeMillis() - playStartMillis}, checkVideoCount=$checkVideoCount"
                )
                stopCheck()
                EventBusUtils.post(PlayerEventHolder(com.ixdevex.uplive.live.player.LivePlayerDelegate.PlayerEvent.ERROR))
            }

        } catch (e: Exception) {
            // 播放器被释放
            Logger.logException(e)
            // Any exception while reading media info is taken as the player having been released;
            // checking stops and no event is posted.
            Logger.d(TAG, "checkVideo.播放器已被释放。checkVideoCount=$checkVideoCount")
            stopCheck()
        }
    }

    /**
     * Reads the delegate's current instance, not the stored player, so stats are reported whether
     * or not a check is running, but only while the delegate is playing.
     */
    private fun reportPlayStats() {
        if (!LivePlayerDelegate.isPlaying) {
            return
        }
        val player = LivePlayerDelegate.instance ?: return
        // A PLAY_ING event is sent only when a surface is attached and decoding runs below 13 fps;
        // otherwise debug builds just log the same numbers.
        if (LivePlayerDelegate.surface != null && player.videoDecodeFramesPerSecond < 13.0f) { // 解码帧率 < 13.0
            Logger.d(
                TAG, "dropFrameRate=" + player.dropFrameRate +
                        ",tcpSpeed=" + player.tcpSpeed +
                        ",videoDecodeFramesPerSecond=" + player.videoDecodeFramesPerSecond +
                        ",videoOutputFramesPerSecond=" + player.videoOutputFramesPerSecond +
                        ",currentPosition=" + player.currentPosition +
                        ",videoCachedDuration=" + player.videoCachedDuration +
                        ",audioCachedDuration=" + player.audioCachedDuration +
                        ",videoWidth=" + player.videoWidth +
                        ",videoHeight=" + player.videoHeight
            )

            val logData = StreamLogData()
            val zegoPlayStreamQuality = ZegoPlayStreamQuality()
            logData.quality = zegoPlayStreamQuality

            zegoPlayStreamQuality.vdecFps = player.videoDecodeFramesPerSecond.toDouble()
            zegoPlayStreamQuality.vnetFps = player.videoOutputFramesPerSecond.toDouble()
            // tcpSpeed is divided by 1000, so 250000 gives 250.0; the same value is copied to
            // akbps, and hardware decoding is always reported as false.
            zegoPlayStreamQuality.vkbps = player.tcpSpeed.toDouble() / 1000.0
            zegoPlayStreamQuality.akbps = zegoPlayStreamQuality.vkbps
            zegoPlayStreamQuality.isHardwareVdec = false
            zegoPlayStreamQuality.width = player.videoWidth
            zegoPlayStreamQuality.height = player.videoHeight
            // The position is passed in whole seconds by integer division, so 12345 becomes 12.
            StreamLogImpl.onStreamEvent(
                StreamLog.PLAY_ING, null, 0,
                (player.currentPosition / 1000), null, player.dataSource, null, logData
            )

        } else {
            if (BuildVariant.isDebug()) {
                Logger.d(
                    TAG, "debug.dropFrameRate=" + player.dropFrameRate +
                            ",tcpSpeed=" + player.tcpSpeed +
                            ",videoDecodeFramesPerSecond=" + player.videoDecodeFramesPerSecond +
                            ",videoOutputFramesPerSecond=" + player.videoOutputFramesPerSecond +
                            ",currentPosition=" + player.currentPosition +
                            ",videoCachedDuration=" + player.videoCachedDuration +
                            ",audioCachedDuration=" + player.audioCachedDuration +
                            ",videoWidth=" + player.videoWidth +
                            ",videoHeight=" + player.videoHeight
                )
            }
        }


    }

    /**
     * 停止检测
     */
    @Synchronized
    private fun stopCheck() {
        Logger.d(TAG, "stopCheck")
        // Clearing the player makes any check already due return at once, before the queued
        // removal is reached.
        this.player = null
        // Queued instead of removing directly, so it runs on the handler thread after messages
        // already queued, including a delayed check that handleMessage has just re-sent.
        scheduleHandler.sendEmptyMessage(MSG_REMOVE_CHECK_REQUEST)
        playStartMillis = 0
        checkVideoCount = 0
    }


    /**
     * Each periodic message is re-sent after its work finishes, so each interval counts from the
     * end of the previous run.
     */
    private class ScheduleHandler : Handler {
        constructor(looper: Looper) : super(looper)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_CHECK_REQUEST -> {
                    checkVideo() // 检测视频
                    // Re-sent even when checkVideo has just called stopCheck; the removal that
                    // stopCheck queued is due earlier, so it runs first and drops this check.
                    scheduleHandler.sendEmptyMessageDelayed(MSG_CHECK_REQUEST, CHECK_INTERVAL_MS)
                }
                MSG_REMOVE_CHECK_REQUEST -> {
                    Logger.d(TAG, "MSG_REMOVE_CHECK_REQUEST")
                    scheduleHandler.removeMessages(MSG_CHECK_REQUEST)
                }
                MSG_REPORT_REQUEST -> {
                    reportPlayStats() // 上报统计数据
                    // Nothing in this object removes this message, so the stats loop keeps running
                    // whatever the play state is.
                    scheduleHandler.sendEmptyMessageDelayed(
                        MSG_REPORT_REQUEST,
                        10 * 1000 /*10秒*/
                    )
                }
            }
        }
    }
}
