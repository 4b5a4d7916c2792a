/*
 * Drives one process-wide WebRTC live-stream player. Callers set a URL, surface, volume and fill
 * mode, and the object creates, configures and releases the WebRtcPlayer behind them, applying
 * those settings again to each new instance. Player callbacks update the decode and error flags,
 * report timing to SdkQualityMonitor measured from setDataSourceTime, and post PlayerEventHolder or
 * VideoSizeEvent through EventDispatcher. A shared factory callback packs decoded audio into
 * 1024-byte mono frames for AudioSource. checkNeedRetry watches connectivity changes during
 * playback and signals a restart after a reconnect.
 */
package com.ixdevex.uplive.live.player

import android.os.Bundle
import android.text.TextUtils
import android.view.TextureView
import com.ixdevex.pplive.common.WebRtcPlayer
import com.ixdevex.pplive.common.WebRtcPlayer.Callback
import com.ixdevex.pplive.stream.StreamLogListener
import com.ixdevex.uplive.live.audio.AudioSource
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.AudioFrame
import com.ixdevex.uplive.live.monitor.quality.IjkStreamLogModel
import com.ixdevex.uplive.live.monitor.quality.SdkQualityMonitor
import unnamed.BackgroundExecutor
import unnamed.ContextProvider
import unnamed.EventDispatcher
import unnamed.LintSuppress
import unnamed.LivePlayerDaemon
import unnamed.Logger
import unnamed.PlayerEventHolder
import unnamed.NetworkStatusManager
import unnamed.UrlHashUtils
import unnamed.WebRtcPlayerFactory

@LintSuppress("StaticFieldLeak")
object LivePlayerDelegate {
    private const val TAG = "LivePlayerDelegate"
    var fillMode: WebRtcPlayer.FillMode = WebRtcPlayer.FillMode.Fill
        private set
    var dataSource: String? = null
        private set
    /**
     * True only between the first rendered video frame and the next error, source change or stop.
     */
    var isVideoDecoded: Boolean = false
    /**
     * Set by a play error or when checkNeedRetry asks for a restart; cleared on first render and
     * by stop.
     */
    var isVideoPlayError: Boolean = false
    var volume: Float = 1f
        private set
    var surface: TextureView? = null
        private set
    var enableAudioCallback: Boolean = false
        private set
    /**
     * Millisecond times of a connected, disconnected, connected sequence that checkNeedRetry has
     * seen for checkRoomId; zero means that step has not been seen yet.
     */
    private var checkRoomId: Long = 0
    private var checkFirstConnected: Long = 0
    private var checkDisconnected: Long = 0
    private var checkSecondConnected: Long = 0
    private fun checkClear() {
        checkRoomId = 0
        checkFirstConnected = 0
        checkDisconnected = 0
        checkSecondConnected = 0
    }

    enum class PlayerEvent {RENDER_START, ERROR, BUFFER_START, BUFFER_END, OPEN_INPUT}

    /**
     * Wall-clock ms when the current URL was handed to a new player; render and error callbacks
     * report elapsed time from it, and zero means no start is active.
     */
    internal var setDataSourceTime = 0L
    var instance: WebRtcPlayer? = null
    var logBufferTime = 0L
    private var logAudioTime = 0L

    /**
     * Holds one mono frame of 1024 bytes; audioBufferPosition is the fill level and timeStamp is
     * the microsecond time of the frame's first bytes.
     */
    private val audioBuffer = ByteArray(1024)
    private var audioBufferPosition = 0
    private var timeStamp = 0L

    /**
     * Created once, so the audio callback set here applies to every player it builds;
     * setEnableAudioCallback switches it on and off.
     */
    val instanceFactory: WebRtcPlayerFactory = WebRtcPlayerFactory(ContextProvider.getContext())
        .also { factory ->
            factory.setAudioFrameCallback { channels, samplingRate, buffer, length ->
                val current = System.currentTimeMillis()
                if (current - logAudioTime > 30 * 1000) {
                    logAudioTime = System.currentTimeMillis()
                    Logger.d(
                        "ScreenCapture",
                        "post audio frame timeStamp = ${timeStamp} system timeStamp = ${System.nanoTime() / 1000}"
                    )
                }
                // A full buffer is flushed before new data is written, so a frame is posted on the
                // call after it fills; the copy keeps the posted bytes from being overwritten.
                fun postFullBuffer() {
                    AudioSource.post(
                        AudioFrame(
                            audioBuffer.copyOf(),
                            audioBuffer.size,
                            1,
                            timeStamp,
                            samplingRate,
                            false
                        )
                    )
                    audioBufferPosition = 0
                }
                if (audioBufferPosition >= audioBuffer.size) {
                    postFullBuffer()
                    timeStamp = 0
                }
                // Stamps the frame when its first bytes arrive, in microseconds from nanoTime.
                if (timeStamp == 0L) {
                    timeStamp = System.nanoTime() / 1000L
                }
                // Copies the first two bytes of every 2×channels-byte group: with channels 2 and
                // length 1024, size is 512, bytes 0-1, 4-5, 8-9 and so on are kept, and two such
                // calls fill the buffer.
                val size = length / channels
                for (i in 0 until size step 2) {
                    if (audioBufferPosition >= audioBuffer.size) {
                        postFullBuffer()
                        timeStamp = System.nanoTime() / 1000L
                    }
                    audioBuffer[audioBufferPosition] = buffer[i * channels]
                    audioBuffer[audioBufferPosition + 1] = buffer[i * channels + 1]
                    audioBufferPosition += 2
                }
            }
        }

    /**
     * Builds a player from the shared factory and wires its callbacks to the flags, the monitor
     * and the event bus. It then applies the stored volume and fill mode so a fresh instance
     * matches earlier settings.
     */
    private fun createPlayerInstance(): WebRtcPlayer {
        return instanceFactory.createPlayer(ContextProvider.getContext())
            .also { player ->

                Logger.d(TAG, "createPlayerInstance")
                player.setCallback(with(player) { object : Callback() {
                    override fun onVolumeDetect(value: Float) {

                    }

                    /**
                     * On the first frame, marks success and reports the time since setDataSource
                     * to the quality monitor and as RENDER_START, with the CDN type and rapidhd
                     * flag taken from the URL.
                     */
                    override fun onFirstVideoRendered() {
                        isVideoDecoded = true
                        isVideoPlayError = false
                        var event = IjkStreamLogModel()
                        event.pull_stream_type = 3
                        event.usedTime = (System.currentTimeMillis() - setDataSourceTime).toInt()
                        SdkQualityMonitor.onStreamState(
                            StreamLogListener.StreamLog.PLAY_SUCCESS,
                            null,
                            0,
                            event.usedTime.toLong(),
                            null,
                            dataSource,
                            null,
                            event
                        )

                        val usedTime = System.currentTimeMillis() - setDataSourceTime
                        PlayerEventHolder(PlayerEvent.RENDER_START).apply {
                            this.setUsedTime(usedTime)
                            this.setRapidHD(dataSource?.contains("rapidhd", ignoreCase = true) == true)
                            this.setCdnType(UrlHashUtils.cdnType(dataSource ?: ""))
                            Logger.d(TAG, "播放成功.耗时=${usedTime},cdnType=${cdnType},rapidHD=${rapidHD}")
                            EventDispatcher.post(this)
                        }
                    }

                    /**
                     * Reports PLAY_FAIL with the error code and elapsed time, flips the flags and
                     * posts ERROR; the player is left in place here.
                     */
                    override fun onPlayError(errorCode: WebRtcPlayer.ErrorCode?) {
                        var event = IjkStreamLogModel()
                        event.pull_stream_type = 3
                        event.usedTime = (System.currentTimeMillis() - setDataSourceTime).toInt()
                        SdkQualityMonitor.onStreamState(
                            StreamLogListener.StreamLog.PLAY_FAIL,
                            null,
                            0,
                            event.usedTime.toLong(),
                            null,
                            dataSource,
                            "$errorCode",
                            event
                        )
                        Logger.d(TAG, "play delegate Error $errorCode dataSource =$dataSource")
                        isVideoDecoded = false
                        isVideoPlayError = true
                        EventDispatcher.post(PlayerEventHolder(PlayerEvent.ERROR))
                    }

                    override fun onPlayStats(
                        type: StreamLogListener.StreamLog?,
                        model: StreamLogListener.StreamLogModel?
                    ) {
                        // Only PLAY_ING stats reach the monitor; when the model holds a single
                        // entry keyed 0, that entry is rekeyed to the author uid from
                        // RoomInfoManager.
                        model?.pull_stream_type = 3
                        if (type == StreamLogListener.StreamLog.PLAY_ING) {
                            if (model != null) {
                                val pullStreamModel = model.pullStreamModelList
                                //key 从 0 变为 主播uid
                                if (pullStreamModel != null && pullStreamModel.containsKey(0L) && pullStreamModel.size == 1) {
                                    pullStreamModel[RoomInfoManager.getAuthorUid()] = pullStreamModel[0L]
                                    pullStreamModel.remove(0L)
                                }
                            }
                            SdkQualityMonitor.onStreamState(
                                type,
                                model
                            )
                        } else if (type == StreamLogListener.StreamLog.PLAY_SUCCESS) {

                        }
                    }

                    override fun onConnected(extraInfo: Bundle?) {
                        EventDispatcher.post(PlayerEventHolder(PlayerEvent.OPEN_INPUT))
                    }

                    /**
                     * BUFFER_START is posted on every stall, but logBufferTime limits the warning
                     * log to one every 30 seconds.
                     */
                    override fun onVideoLoading(extraInfo: Bundle?) {
                        EventDispatcher.post(PlayerEventHolder(PlayerEvent.BUFFER_START))
                        if (System.currentTimeMillis() - logBufferTime > 30000) {
                            logBufferTime = System.currentTimeMillis()
                            Logger.warn(TAG, "Buffering $extraInfo")
                        }
                    }

                    /**
                     * Stores the size on the delegate so readers get the latest resolution without
                     * waiting for the event.
                     */
                    override fun onVideoResolutionChanged(width: Int, height: Int) {
                        this@LivePlayerDelegate.videoWidth = width
                        this@LivePlayerDelegate.videoHeight = height
                        EventDispatcher.post(VideoSizeEvent(width, height))
                    }

                    override fun onVideoPlaying(firstPlay: Boolean, extraInfo: Bundle?) {
                        EventDispatcher.post(PlayerEventHolder(PlayerEvent.BUFFER_END))
                    }

                    override fun onAudioLoading(extraInfo: Bundle?) {
                        EventDispatcher.post(PlayerEventHolder(PlayerEvent.BUFFER_START))
                    }

                    override fun onAudioPlaying(extraInfo: Bundle?) {
                        EventDispatcher.post(PlayerEventHolder(PlayerEvent.BUFFER_END))
                    }
                } })

                // The 0..1 float volume becomes a percentage, for example 0.5 gives 50.
                player.setVolume((volume * 100).toInt())
                player.setFillMode(fillMode)
            }
    }

    /**
     * Creates the instance lazily, so every method that calls this creates a player if none
     * exists.
     */
    private fun player(): WebRtcPlayer {
        if (instance == null) {
            instance = createPlayerInstance()
        }

        return instance!!
    }

    /**
     * Release runs on a background thread so the caller does not block; callers clear instance
     * right away so the next player() call builds a new one.
     */
    private fun releasePlayer(player: WebRtcPlayer) {
        val executor = BackgroundExecutor.getInstance()
        executor.executeOnBackgroundThread {
            Logger.d(TAG, "releasePlayer.start $player")
            player.release()
            Logger.d(TAG, "releasePlayer.end $player")
        }
    }

    // 地址变化时停止播放，返回之前是否存在播放器
    fun prepareToPlay(url: String?): Boolean {
        // Returns false without stopping when the normalized URL equals the current source.
        // Otherwise it stops playback and returns whether a player existed, which tells the caller
        // whether playback must start again.
        val newUrl = UrlHashUtils.normalizeUrl(url)
        if (dataSource == newUrl) {
            return false
        }
        Logger.d(
            TAG,
            "prepareToPlay.oldUrl=$dataSource" +
                    "\nnewUrl=$newUrl" +
                    "\nplayer=$instance"
        )
        val checkNeedStart = instance != null
        stop()
        return checkNeedStart
    }

    var videoWidth: Int = 0
    var videoHeight: Int = 0

    /** Goes back to url (the room's own stream once a PK ends); a player already on it is kept. */
    fun setDataSource2(url: String) {
        if (UrlHashUtils.normalizeUrl(url) != dataSource) {
            setDataSource(url)
        }
    }

    /**
     * Always releases the current player. A new one is created and started only for a non-empty
     * value, and it is attached to a surface only if one is already set. Clearing an active source
     * with a null value first reports PLAY_END.
     */
    fun setDataSource(value: String?) {
        val newUrl = UrlHashUtils.normalizeUrl(value)
        Logger.info(
            TAG,
            "setDataSource $newUrl, old=$dataSource"
        )
        isVideoDecoded = false
        if (dataSource != null && value == null) {
            var event = IjkStreamLogModel()
            event.pull_stream_type = 3
            event.usedTime = (System.currentTimeMillis() - setDataSourceTime).toInt()
            SdkQualityMonitor.onStreamState(
                StreamLogListener.StreamLog.PLAY_END,
                null,
                0,
                event.usedTime.toLong(),
                null,
                dataSource,
                null,
                event
            )
        }
        dataSource = newUrl
        // The old instance is dropped before player() is called so a fresh player is built for the
        // new URL.
        instance?.let { releasePlayer(it) }
        instance = null
        if (value?.isNotEmpty() == true) {
            setDataSourceTime = System.currentTimeMillis()
            player().setDataSource(newUrl)
            var event = IjkStreamLogModel()
            event.pull_stream_type = 3
            SdkQualityMonitor.onStreamState(
                StreamLogListener.StreamLog.PLAY_START,
                null,
                0,
                0,
                null,
                value,
                null,
                event
            )
            // Without a surface the player is created but not attached; setSurface attaches it
            // later.
            surface?.let { surface ->
                Logger.d(
                    TAG,
                    "setDataSource.real.setSurface=${surface},setDataSourceTime=$setDataSourceTime"
                        + ", instance=$instance"
                )
                player().setSurface(surface)
                LivePlayerDaemon.onPlayStart(player())
            }
        }
    }

    fun setFillMode(value: WebRtcPlayer.FillMode) {
        fillMode = value
        instance?.setFillMode(value)
    }

    fun setSurface(value: TextureView?) {
        Logger.d(
            TAG,
            "setSurface $value, old=$surface"
        )
        // Passing the same surface does nothing. With no data source only the reference is stored;
        // otherwise the player is retargeted, and a null surface leaves audio-only playback, which
        // is reported to LivePlayerDaemon.
        if (surface != value) {
            surface = value
            Logger.d(
                TAG,
                "real.setSurface=${value}, instance=$instance"
            )
            if (TextUtils.isEmpty(dataSource)) {
                return
            }

            player().setSurface(surface)
            if (surface == null) {
                LivePlayerDaemon.onPlayVoiceOnly()
            } else {
                LivePlayerDaemon.onPlayStart(player())
            }
        }
    }

    fun setEnableAudioCallback(value: Boolean) {
        Logger.d(
            TAG,
            "setEnableAudioCallback $value, old=$enableAudioCallback"
        )
        enableAudioCallback = value
        // Discards any partly filled frame so audio from the previous state is not posted with an
        // old timestamp.
        audioBufferPosition = 0
        timeStamp = 0
        instanceFactory.setAudioCallbackEnabled(value)
    }

    fun setVolume(value: Float) {
        Logger.d(
            TAG,
            "setVolume $value, old=$volume"
        )
        // Applies only on a change; because it calls player(), it creates an instance when none
        // exists.
        if (volume != value) {
            volume = value
            player().setVolume((value * 100).toInt())
        }
    }

    /**
     * Notifies the daemon first, then clears the source, which releases the player, and resets the
     * flags so the object is back in its idle state.
     */
    fun stop() {
        Logger.info(TAG, "stop")
        LivePlayerDaemon.onPlayStop()
        setDataSource(null)
        setDataSourceTime = 0
        isVideoDecoded = false
        instance?.also { releasePlayer(it) }
        instance = null
        isVideoPlayError = false
    }

    /** Plays the current source again from a fresh player (the room's stream after a follow). */
    fun reset() {
        val source = dataSource ?: return
        setDataSource(null)
        setDataSource(source)
    }

    fun isPlaying(): Boolean {
        return instance?.isPlaying() == true
    }

    /**
     * Records connectivity changes only while a player exists and is playing on the same roomId;
     * any other state, or a change of room, resets the record. A connectStatus of 0 records a
     * disconnect, and a status that NetworkStatusManager treats as connected fills the first
     * connected time, then later the second.
     */
    fun checkNeedRetry(roomId: Long, connectStatus: Int): Boolean {
        Logger.d(
            TAG,
            "checkNeedRetry.real.setSurface.connectStatus=$connectStatus" + ",roomId=$roomId"
        )
        var needRetry = false
        if (null == instance) {
            checkClear()
        } else if (!instance!!.isPlaying()) {
            checkClear()
        } else {
            if (checkRoomId != roomId) {
                checkClear()
                checkRoomId = roomId
            }
            if (connectStatus == 0) {
                checkDisconnected = System.currentTimeMillis()
            }
            if (NetworkStatusManager.getInstance().isConnected(connectStatus)) {
                if (checkFirstConnected > 0) {
                    checkSecondConnected = System.currentTimeMillis()
                } else {
                    checkFirstConnected = System.currentTimeMillis()
                }
            }
        }
        //三次网络变动，重新播放
        if (checkFirstConnected + 1 <= checkDisconnected && checkDisconnected < checkSecondConnected &&
            checkFirstConnected > setDataSourceTime
        ) {
            // Reached only after a connect, disconnect and reconnect in that order, with the first
            // connect after the current start. For example, setDataSourceTime 1000, connected at
            // 2000, status 0 at 3000 and connected at 4000 give 2001 <= 3000 < 4000 and 2000 >
            // 1000, so the method returns true and resets the record.
            Logger.d(
                TAG,
                "当前网络变动，重新播放,real.setSurface.setDataSourceTime=${setDataSourceTime}"
            )
            checkClear()
            isVideoPlayError = true
            setDataSourceTime = 0
            needRetry = true
        }
        return needRetry
    }
}
