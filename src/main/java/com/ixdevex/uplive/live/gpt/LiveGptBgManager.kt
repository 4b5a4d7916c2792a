/*
 * Keeps a list of background tracks for the GPT player and downloads each URL into the GPT
 * directory. It plays the tracks that already have a local file, one at a time. A single reusable
 * Runnable posted to the player starts the first ready track only when nothing is playing. The
 * completion listener moves that track to the end of the list and posts the Runnable again, so the
 * ready tracks rotate. Volume is recomputed from the track's own level and the chat and touch
 * flags.
 */
package com.ixdevex.uplive.live.gpt

import android.text.TextUtils

import com.ixdevex.uplive.proto.RoomNormalInfoGet
import com.ixdevex.uplive.utils.download.CacheManager

import java.io.File

import unnamed.DownloadCallback
import unnamed.Downloader
import unnamed.Logger

/**
 * @Description  背景音处理类
 */
class LiveGptBgManager(private val gptPlayer: LiveGptPlayer) {
    private val tag = "LiveGptBgManager"

    /**
     * 背景音列表
     */
    private val bgList = arrayListOf<LiveGptBgMusicModel>()
    private var currentPlayModel: LiveGptBgMusicModel? = null
    private var playerRunnable: Runnable? = null

    /**
     * 首次加载或者接口数据初始化完成之后，准备播放背景音
     */
    fun onBgMusicListInPlayerThread(list: List<RoomNormalInfoGet.Bgsound?>?) {
        // Each call replaces the list. A track that is already playing keeps currentPlayModel, so
        // nothing new starts until its completion listener fires.
        bgList.clear()
        LiveGptUtils.checkGptDir()
        Logger.d(tag,"onBgMusicList.list=$list")
        list?.forEach lit@{ sound ->
            if (sound == null) return@lit
            val liveGptBgMusicModel = LiveGptBgMusicModel()
            liveGptBgMusicModel.url = sound.url
            liveGptBgMusicModel.volume = sound.volume
            bgList.add(liveGptBgMusicModel)
            checkThenPlayOrDown(liveGptBgMusicModel)
        }
    }

    /**
     * 找下有没有下载过，没有下过就开始下载
     */
    private fun checkThenPlayOrDown(model: LiveGptBgMusicModel) {
        // The local path is the GPT directory plus a file name derived from the URL. The same URL
        // therefore always maps to the same file, and a file that is present and non-empty is
        // reused instead of downloaded again.
        val path = "${LiveGptUtils.getGptPath()}${CacheManager.url2FileName(model.url)}"
        val file = File(path)
        if (file.exists() && file.length() > 0) {
            model.path = path
            playNextIfPrepared()
        } else {
            downAudio(model)
        }
    }

    /**
     * 开始下载新的背景音
     */
    private fun downAudio(model: LiveGptBgMusicModel) {
        Logger.d(tag,"downAudio model=$model")
        Downloader.download(model.url, LiveGptUtils.getGptPath(), CacheManager.url2FileName(model.url), object : DownloadCallback {
            override fun onDownloading(progress: Int, currentSize: Long, totalSize: Long) {

            }

            override fun onDownloadSuccess(directory: String?) {
                // Re-enters the check, so a finished download sets the path and schedules playback
                // the same way a cached file does.
                checkThenPlayOrDown(model)
            }

            override fun onDownloadFailed(errorCode: Int, throwable: Throwable?) {
                Logger.d(tag,"onDownloadFailed model=$model throwable=$throwable")
                // Retries only while downRetryCount is below 5. After that the track never gets a
                // path, and the Runnable skips it.
                if (model.downRetryCount < 5) {
                    model.downRetryCount++
                    downAudio(model)
                }
            }
        })
    }

    private fun initPlayerRunnable() {
        if (playerRunnable == null) {
            playerRunnable = Runnable {
                // The Runnable reads state when it runs, not when it is posted. If a track is
                // playing, it waits for the completion listener to post it again.
                if (currentPlayModel == null) {
                    gptPlayer.releaseBgPlayer()
                    gptPlayer.initBgPlayer()
                    // Tracks without a path are still downloading or have failed, so they are
                    // passed over.
                    val model = bgList.firstOrNull { model ->
                        TextUtils.isEmpty(model.path).not()
                    }
                    if (model != null) {
                        currentPlayModel = model
                        gptPlayer.seBgtDataSource(model.path)
                        setVolume()
                        gptPlayer.setBgOnCompletionListener {
                            Logger.d(tag,"LiveGpt.player.complete ${model} player=$gptPlayer")
                            gptPlayer.releaseBgPlayer()
                            // With ready tracks [A, B], when A finishes the list becomes [B, A],
                            // so B is picked next. A single ready track simply repeats.
                            currentPlayModel?.let { curModel ->
                                if (bgList.remove(curModel)) {
                                    bgList.add(curModel)
                                }
                            }
                            currentPlayModel = null
                            playNextIfPrepared()
                        }
                        gptPlayer.setBgOnPreparedListener {
                            gptPlayer.startBg()
                        }
                        gptPlayer.prepareBgAsync()
                    }
                } else {
                    Logger.d(tag,"LiveGpt.playNextIfPrepared 当前有正在播放的背景currentPlayModel=$currentPlayModel，啥也不干等待播放完成 player=$gptPlayer")
                }
            }
        }
    }

    private var isChat = false
    private var isTouch = false

    /**
     * 准备播放下一个
     */
    private fun playNextIfPrepared() {
        initPlayerRunnable()
        playerRunnable?.let {
            // Removing before posting keeps at most one pending copy, so several downloads
            // finishing together start playback only once.
            gptPlayer.remove(it)
            gptPlayer.post(it)
        }
    }

    /**
     * 设置背景音音量，聊天时降为 0.4 倍，按住语音输入时静音
     */
    private fun setVolume() {
        // With volume 80, the level is 80 × 1.0 / 100 = 0.8, or 80 × 0.4 / 100 = 0.32 while
        // chatting. Holding touch forces 0. Nothing happens when no track is playing.
        currentPlayModel?.let { curModel ->
            val ccVolume = curModel.volume * (if (isChat) 0.4f else 1.0f) / 100
            gptPlayer.setBgPlayerSoundLevel(if (isTouch) 0f else ccVolume)
        }
    }

    /**
     * 语音输入之前背景音静音，语音输出之前恢复
     */
    fun onAudioInput(touch: Boolean) {
        this.isTouch = touch
        // Touch mutes both the background and the main player. Release restores the background
        // through setVolume and sets the main player back to full level 1.
        if (touch) {
            gptPlayer.setBgPlayerSoundLevel(0f)
            gptPlayer.setPlayerSoundLevel(0f)
        } else {
            setVolume()
            gptPlayer.setPlayerSoundLevel(1f)
        }
    }

    /**
     * 聊天之前降低背景音音
     */
    fun onChatStart() {
        isChat = true;
        setVolume()
    }

    /**
     * 聊天结束之后恢复背景音
     */
    fun onChatEnd() {
        isChat = false;
        setVolume()
    }

    fun release() {
        bgList.clear()
        currentPlayModel = null
        playerRunnable = null
        isChat = false
    }
}
