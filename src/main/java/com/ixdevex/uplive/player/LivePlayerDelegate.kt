/*
 * Wraps one shared IjkMediaPlayer for live playback as a process-wide object. Assigning dataSource
 * releases any current player, builds a new one lazily through getPlayer and createPlayer, and
 * starts asynchronous preparation. Player callbacks go to private handlers that post
 * PlayerEventHolder and VideoSizeEvent to the event bus, report stream events to StreamLogImpl,
 * and repack audio into 1024-byte frames for AudioFrameBus. Completion and one specific error
 * trigger delayed replays of the same URL, drawn from the shared igrCompleteMax budget.
 * checkNeedRetry watches connection changes so callers know when to restart.
 */
package com.ixdevex.uplive.player

import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import com.ixdevex.pplive.stream.StreamLogListener
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import unnamed.AudioFrame
import unnamed.AudioFrameBus
import unnamed.EventBusUtils
import unnamed.LivePlayerDaemon
import unnamed.Logger
import unnamed.PlayerEventHolder
import com.ixdevex.uplive.live.player.LivePlayerDelegate.PlayerEvent as LiveEvent
import unnamed.StreamLogImpl
import unnamed.UrlHasher
import unnamed.VideoSizeEvent

object LivePlayerDelegate {

  private val TAG = LivePlayerDelegate::class.java.simpleName

  /**
   * Created lazily by getPlayer and set back to null whenever dataSource changes or stop runs, so
   * each new URL gets a fresh player.
   */
  var instance: IjkMediaPlayer? = null

  /**
   * Holds the 2-byte pairs copied by onAudioFrame until 1024 bytes are gathered and posted as one
   * AudioFrame.
   */
  val audioBuffer = ByteArray(1024)
  /**
   * Next write index into audioBuffer; it grows by 2 per pair and goes back to 0 after each post
   * or when enableAudioCallback changes.
   */
  var audioBufferPosition = 0
  /**
   * Microsecond time (nanoTime / 1000) of the current audioBuffer fill; 0 means not yet stamped,
   * and the next audio callback fills it in.
   */
  var timeStamp = 0L
  /**
   * logBufferTime and logAudioTime hold the last log time in milliseconds, limiting those logs to
   * one every 30 seconds.
   */
  var logBufferTime = 0L
  var logAudioTime = 0L

  /**
   * When true, the next onCompletion skips its retry or error logic because onError has already
   * scheduled a replay; onCompletion always clears it afterwards.
   */
  var igrOnceComplete: Boolean = false
  /**
   * Retry budget shared by onCompletion and onError: each delayed replay takes one unit. Only the
   * surface setter restores it to 10.
   */
  var igrCompleteMax: Int = 10

  /**
   * Set true by onInfo code 10004 and cleared on every new data source, stop or unrecovered error.
   */
  var isVideoDecoded: Boolean = false
  var isVideoPlayError: Boolean = false

  var videoWidth: Int = 0
  var videoHeight: Int = 0

  enum class PlayerEvent {
    RENDER_START,
    ERROR,
    BUFFER_START,
    BUFFER_END,
    OPEN_INPUT,
  }

  /**
   * Wall-clock milliseconds of the last non-empty dataSource assignment; used for the elapsed
   * times sent to StreamLogImpl and as the lower bound in checkNeedRetry.
   */
  private var setDataSourceTime = 0L

  /**
   * Timestamps filled by checkNeedRetry to spot a connect, disconnect, reconnect sequence for one
   * room.
   */
  private var checkRoomId = 0L
  private var checkFirstConnected = 0L
  private var checkDisconnected = 0L
  private var checkSecondConnected = 0L

  /**
   * Runs the release on a new named thread, so dataSource and stop return without waiting for the
   * native player to shut down.
   */
  private fun releasePlayerAsync(player: IjkMediaPlayer) {
    Thread {
      releasePlayer(player)
    }.apply {
      name = "releasePlayer"
    }.start()
  }

  private fun releasePlayer(player: IjkMediaPlayer) {
    Logger.d(TAG, "releasePlayer.start $player")
    player.release()
    Logger.d(TAG, "releasePlayer.end $player")
  }

  private fun resetTimers() {
    checkRoomId = 0L
    checkFirstConnected = 0L
    checkDisconnected = 0L
    checkSecondConnected = 0L
  }

  /**
   * Applies the shared log level and format/player options before the listeners are attached. The
   * current volume and enableAudioCallback values are copied onto the new instance, so every
   * recreated player picks up settings made earlier.
   */
  private fun createPlayer(): IjkMediaPlayer {
    val player = IjkMediaPlayer()
    Logger.d(TAG, "createPlayerInstance")
    IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR)
    IjkMediaPlayer.native_setIjkLogLevel(IjkMediaPlayer.IJK_LOG_ERROR)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 65536L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5L)
    player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)
    player.run {
      setOnPreparedListener { mp -> onPrepared(mp) } // 准备监听
      // The player being built is captured and passed to these handlers, so they read the
      // dataSource of the instance that raised the callback.
      setOnCompletionListener { mp -> onCompletion(player, mp) } // 播放结束
      setOnVideoSizeChangedListener { mp, width, height, sar_num, sar_den -> onVideoSizeChanged(mp, width, height, sar_num, sar_den) }
      setOnAudioFrameAvailableListener { audioData, size, step, sampleRate -> onAudioFrame(audioData, size, step, sampleRate) }
      setOnErrorListener { mp, what, extra -> onError(player, mp, what, extra) }
      setOnInfoListener { mp, what, extra -> onInfo(player, mp, what, extra) }
      setOnBufferingUpdateListener { mp, percent -> onBufferingUpdate(mp, percent) }
      setVolume(volume, volume)
      setAudioDataCallbackEnable(enableAudioCallback)
      setOnNativeInvokeListener { what, args -> onNativeInvoke(what, args) }
      setOnMediaCodecSelectListener(LivePlayerCodecSelector())
    }
    return player
  }

  private fun onPrepared(mp: IMediaPlayer) {
    Logger.d(TAG, "OnPreparedListener")
  }

  /**
   * With a budget of 10, ten completions in a row each schedule a replay 100 ms later; the
   * eleventh posts ERROR instead. A completion that follows a handled onError is skipped once.
   */
  private fun onCompletion(player: IjkMediaPlayer, mp: IMediaPlayer) {

    Logger.d(TAG, "OnCompletionListener.igrOnceComplete=$igrOnceComplete,igrCompleteMax=$igrCompleteMax,dataSource=${player.dataSource}")
    if (!igrOnceComplete) {
      val completionUrl = player.dataSource
      if (completionUrl != null && igrCompleteMax > 0) {
        igrCompleteMax--
        TaskScheduler.getInstance().postDelayed({ retryPlay(player, completionUrl) }, 100)
      } else {
        EventBusUtils.post(PlayerEventHolder(LiveEvent.ERROR))
      }
    }
    igrOnceComplete = false
  }

  /**
   * Replays only when the dataSource of the captured player still equals the URL that completed;
   * otherwise the retry is dropped.
   */
  private fun retryPlay(player: IjkMediaPlayer, completionUrl: String) {
    if (player.dataSource != completionUrl) {
      Logger.d(TAG, "OnCompletionListener.可能主播重推时引起播放结束，但是url已不同，放弃重试completionUrl=$completionUrl，dataSource=${player.dataSource}")
    } else {
      stop()
      dataSource = completionUrl
      Logger.d(TAG, "OnCompletionListener.可能主播重推时引起播放结束，重试url=$completionUrl")
    }
  }

  private fun onVideoSizeChanged(player: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
    Logger.d(TAG, "OnVideoSizeChangedListener.width=$width，height=$height， sar_num=$sar_num, sar_den=$sar_den")
    videoWidth = width
    videoHeight = height
    EventBusUtils.post(VideoSizeEvent(width, height))
  }

  /**
   * Keeps one 2-byte pair from each group of step bytes, packs the pairs into audioBuffer and
   * posts a copy of it whenever it is full.
   */
  private fun onAudioFrame(audioData: ByteArray, size: Int, step: Int, sampleRate: Int) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - logAudioTime > 30 * 1000) { // 每30s输出一次日记到控制台
      logAudioTime = System.currentTimeMillis()
      val systemTimeStamp = System.nanoTime() / 1000
      Logger.d("ScreenCapture", "post audio frame timeStamp = $timeStamp system timeStamp = $systemTimeStamp")
    }
    // Flushes a buffer left full by the previous call and clears timeStamp, so the block below
    // stamps the next frame with the current time.
    if (audioBufferPosition >= audioBuffer.size) {
      AudioFrameBus.postAudioFrame(AudioFrame(audioBuffer.copyOf(), 0, audioBuffer.size, timeStamp, sampleRate, false))
      audioBufferPosition = 0
      timeStamp = 0
    }
    if (timeStamp == 0L) {
      timeStamp = System.nanoTime() / 1000
    }
    // Copies 2 bytes out of every 2 * step bytes and advances 2 bytes per pair, posting a frame
    // whenever the buffer fills mid-copy. Example: size 4096,
    // step 4 gives i = 0, 2 … 1022, reading audioData[0], [1], [8], [9] …, and fills all 1024
    // bytes in one call.
    for (i in 0..((size / step) - 1) step 2) {
      if (audioBufferPosition >= audioBuffer.size) {
        AudioFrameBus.postAudioFrame(AudioFrame(audioBuffer.copyOf(), 0, audioBuffer.size, timeStamp, sampleRate, false))
        audioBufferPosition = 0
        timeStamp = System.nanoTime() / 1000
      }
      audioBuffer[audioBufferPosition] = audioData[i * step]
      audioBuffer[audioBufferPosition + 1] = audioData[i * step + 1]
      audioBufferPosition += 2
    }
  }

  /**
   * Every error is logged as PLAY_FAIL with the time since setDataSourceTime. Returning false
   * leaves the error unhandled, and IjkMediaPlayer then follows up with a completion callback.
   * This is why the retry branch sets igrOnceComplete.
   */
  private fun onError(player: IjkMediaPlayer, mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
    StreamLogImpl.onStreamEvent(
      StreamLogListener.StreamLog.PLAY_FAIL,
      null,
      0,
      System.currentTimeMillis() - setDataSourceTime,
      null,
      player.dataSource,
      "$what,$extra",
      null
    )
    Logger.d(TAG, "play delegate Error $what $extra igrCompleteMax=$igrCompleteMax dataSource =${player.dataSource}")
    // 特定错误时忽略一次播放结束回调，并延迟重新播放当前数据源
    if (what == -10000 && extra == -1094995529 && !TextUtils.isEmpty(dataSource) && igrCompleteMax > 0) {
      igrOnceComplete = true
      igrCompleteMax--
      val errorUrl = dataSource
      TaskScheduler.getInstance().postDelayed({ retryWithUrl(errorUrl) }, 100)
    } else {
      isVideoDecoded = false
      isVideoPlayError = true
      EventBusUtils.post(PlayerEventHolder(LiveEvent.ERROR))
    }
    return false
  }

  /**
   * Stopping first clears the current source, so assigning the saved URL goes through the full
   * setter and builds a new player.
   */
  private fun retryWithUrl(errorUrl: String?) {
    stop()
    dataSource = errorUrl
  }

  private fun onInfo(player: IjkMediaPlayer, mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
    Logger.log(TAG, "Info $what $extra")
    when (what) {
      10005 -> {
        EventBusUtils.post(PlayerEventHolder(LiveEvent.OPEN_INPUT))
      }
      IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
        // The elapsed time from setDataSourceTime to the first rendered frame is logged as
        // PLAY_SUCCESS.
        StreamLogImpl.onStreamEvent(
          StreamLogListener.StreamLog.PLAY_SUCCESS,
          null,
          0,
          System.currentTimeMillis() - setDataSourceTime,
          null,
          player.dataSource,
          null,
          null
        )

        Logger.d(TAG, "播放成功.耗时=${System.currentTimeMillis() - setDataSourceTime}")
        EventBusUtils.post(PlayerEventHolder(LiveEvent.RENDER_START))
      }
      10004 -> {
        isVideoDecoded = true
        isVideoPlayError = false
      }
      IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
        EventBusUtils.post(PlayerEventHolder(LiveEvent.BUFFER_START))
      }
      IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
        EventBusUtils.post(PlayerEventHolder(LiveEvent.BUFFER_END))
      }
    }

    return false
  }

  private fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - logBufferTime > 30 * 1000) { // 每30s输出一次日记到控制台
      logBufferTime = System.currentTimeMillis()
      Logger.log(TAG, "Buffering $percent")
    }
  }

  private fun onNativeInvoke(what: Int, args: Bundle?): Boolean {
    Logger.d(TAG, "onNativeInvoke.what=$what,args=$args")
    return false
  }

  /**
   * Compares after UrlHasher.convert, because dataSource stores the converted form. If the URL
   * differs it stops playback and returns true only if a player existed. It does not start the new
   * URL. A matching URL returns false and changes nothing.
   */
  fun prepareToPlay(newUrl: String?): Boolean {
    val url = UrlHasher.convert(newUrl)
    if (dataSource != url) {
      Logger.d(TAG, "prepareToPlay.oldUrl=$dataSource\nnewUrl=$url\nplayer=$instance")

      val willPlay = instance != null
      stop()
      return willPlay
    }
    return false
  }

  var dataSource: String? = null
    set(url) {
      // The converted URL is stored and played, while PLAY_START is logged with the URL exactly as
      // passed in.
      val original = UrlHasher.convert(url)
      Logger.logEvent(TAG, "setDataSource $original, old=$field")
      isVideoDecoded = false
      igrOnceComplete = false
      // PLAY_END is reported only when an active source is cleared, as stop does. Replacing one
      // URL with another logs no end.
      if (field != null && url == null) {
        StreamLogImpl.onStreamEvent(
          StreamLogListener.StreamLog.PLAY_END, null, 0,
          System.currentTimeMillis() - setDataSourceTime,
          null,
          field,
          null,
          null
        )
      }
      field = original
      // The old instance is released and nulled before getPlayer runs below, so getPlayer builds a
      // new player rather than reusing the old one.
      instance?.run {
        releasePlayerAsync(this)
        instance = null
      }
      if (!url.isNullOrEmpty()) {
        setDataSourceTime = System.currentTimeMillis()
        getPlayer().setDataSource(original)
        getPlayer().prepareAsync()
        StreamLogImpl.onStreamEvent(
          StreamLogListener.StreamLog.PLAY_START,
          null,
          0,
          0L,
          null,
          url,
          null,
          null
        )
        // A surface set before the source is attached to the new player here, since creating the
        // player does not apply it.
        surface?.run {
          Logger.d(TAG, "setDataSource.real.setSurface=${this.toString()}," + "setDataSourceTime=$setDataSourceTime, instance=$instance")
          getPlayer().setSurface(this)
          LivePlayerDaemon.onPlayStart(getPlayer())
        }
      }
    }

  /**
   * Setting this calls getPlayer, so it creates a player even when nothing is playing; the buffer
   * is reset so no stale partial frame is posted.
   */
  var enableAudioCallback: Boolean = false
    set(enable) {
      Logger.d(TAG, "setEnableAudioCallback $enable, old=$field")
      field = enable
      audioBufferPosition = 0
      timeStamp = 0L
      getPlayer().setAudioDataCallbackEnable(field)
    }

  var surface: Surface? = null
    set(surface) {
      Logger.d(TAG, "setSurface $surface, old=$field")
      // A new surface restores the retry budget to 10. A null surface keeps audio running and
      // tells LivePlayerDaemon that playback is voice-only.
      if (field != surface) {
        igrCompleteMax = 10
        field = surface
        Logger.d(TAG, "real.setSurface=$surface, instance=$instance")
        getPlayer().setSurface(field)
        if (field == null) {
          LivePlayerDaemon.onPlayVoiceOnly()
        } else {
          LivePlayerDaemon.onPlayStart(getPlayer())
        }
      }
    }

  var volume: Float = 1f
    set(volume) {
      Logger.d(TAG, "setVolume $volume, old=$field")
      if (field != volume) {
        field = volume
        getPlayer().setVolume(volume, volume)
      }
    }

  /**
   * Clearing dataSource first runs the setter, which logs PLAY_END and releases and nulls the
   * instance. Playback error state is then cleared.
   */
  fun stop() {
    Logger.logEvent(TAG, "stop")
    LivePlayerDaemon.onPlayStop()
    setDataSourceTime = 0
    dataSource = null
    isVideoDecoded = false
    instance?.run {
      pause()
      releasePlayerAsync(this)
    }
    instance = null
    isVideoPlayError = false

  }

  /**
   * Creates the player on first use; every setter that touches the player goes through here.
   */
  private fun getPlayer(): IjkMediaPlayer {
    instance ?: run {
      instance = createPlayer()
      instance
    }
    return instance!!
  }

  var isPlaying: Boolean = false
    get() = instance != null && instance!!.isPlaying

  /**
   * Timestamps are kept only while a player is actively playing. A new room ID or an idle player
   * resets them. Example: setDataSourceTime 1000, status 0 at 2000, status 1 at 3000, status 0 at
   * 4000 gives 4000 > 3000 > 2000 > 1000, so this returns true once and clears the timers.
   */
  fun checkNeedRetry(curRoomId: Long, connectStatus: Int): Boolean {
    Logger.d(TAG, "checkNeedRetry.real.setSurface.connectStatus=$connectStatus,roomId=$curRoomId")
    if (instance == null) {
      resetTimers()
    } else if (!instance!!.isPlaying) {

      resetTimers()
    } else {
      if (checkRoomId != curRoomId) {
        resetTimers()
        checkRoomId = curRoomId
      }
      if (connectStatus == 1) {
        checkDisconnected = System.currentTimeMillis()
      }
      if (connectStatus == 0) {
        if (checkFirstConnected > 0) {
          checkSecondConnected = System.currentTimeMillis()
        } else {
          checkFirstConnected = System.currentTimeMillis()
        }
      }
    }
    if (instance != null) {
      // 设置数据源后依次经历：首次连接 -> 断开 -> 再次连接
      if (checkSecondConnected > checkDisconnected && checkDisconnected > checkFirstConnected && checkFirstConnected > setDataSourceTime) {
        Logger.d(TAG, "当前网络变动，重新播放,real.setSurface.setDataSourceTime=$setDataSourceTime")
        resetTimers()
        isVideoPlayError = true
        // Zeroing setDataSourceTime lets any later connect sequence pass the last comparison until
        // a new source is set.
        setDataSourceTime = 0
        return true
      }
    }
    return false
  }

  /**
   * Keeps the default codec choice and only logs the request and the chosen name.
   */
  class LivePlayerCodecSelector : IjkMediaPlayer.DefaultMediaCodecSelector() {
    override fun onMediaCodecSelect(mp: IMediaPlayer?, mimeType: String?, profile: Int, level: Int): String {
      val bestCodecName = super.onMediaCodecSelect(mp, mimeType, profile, level)
      Logger.d(TAG, "onMediaCodecSelect.mp=$mp,mimeType=$mimeType,profile=$profile,level=$level,bestCodecName=$bestCodecName")
      return bestCodecName
    }
  }

}
