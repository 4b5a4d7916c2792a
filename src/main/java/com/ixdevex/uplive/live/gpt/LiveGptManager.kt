/*
 * Turns AI voice replies into queued playback on a virtual avatar: each reply becomes a
 * LiveGptModel whose audio and lip-sync frames are either taken inline or downloaded. Models wait
 * in a priority queue, and a single reusable Runnable posted to the player's thread starts the
 * head item once it is downloaded. When playback is prepared, lip-sync frames go out every 50 ms
 * and pose actions are spread over the clip. Nothing plays until isAvatarPrepared is true.
 * Finishing a clip, finishing a download or failing a retry each call playNextIfPrepared again, so
 * the queue drains itself.
 */
package com.ixdevex.uplive.live.gpt

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.proto.RoomNormalInfoGet
import com.ixdevex.uplive.utils.download.CacheManager
import java.io.File
import java.util.concurrent.PriorityBlockingQueue
import unnamed.DebugConfig
import unnamed.DownloadListener
import unnamed.FileCopier
import unnamed.Logger
import unnamed.UrlHashUtils

/**
 *  管理 GPT 语音消息：下载音频和表情数据，排队播放，
 *  播放时按时注入口唇驱动数据和姿势动作.
 *
 */
@SuppressLint("StaticFieldLeak")
object LiveGptManager {
    private val tag = "LiveGpt.Manager"

    //最大摆拍时间
    private const val kMaxPoseTime = 6000

    /*
     * gpt 列表按照播放权重和加入时间排序
     */
    internal val gptDeque: PriorityBlockingQueue<LiveGptModel> = PriorityBlockingQueue(
        20
    ) { p0, p1 ->
        if (null == p0 || null == p1) {
            // The comparator puts larger playWeight first, and among equal weights the smaller
            // time first; weights 5 and 2 put the weight-5 model at the head.
            return@PriorityBlockingQueue 0
        }
        if (p0.playWeight != p1.playWeight) {
            return@PriorityBlockingQueue if (p0.playWeight <= p1.playWeight) 1 else -1
        }
        if (p0.time != p1.time) {
            return@PriorityBlockingQueue if (p0.time >= p1.time) 1 else -1
        }
        0
    }

    /**
     * The player owns the worker thread that every queue change, play attempt and completion
     * callback is posted to.
     */
    private val gptPlayer = LiveGptPlayer()
    private val bgManager = LiveGptBgManager(gptPlayer)

    private val gptDownloader: LiveGptDownBaseManager = LiveGptDownMultiManager()

    // sdk 是否准备完毕了
    var isAvatarPrepared: Boolean = false
        set(value) {
            field = value
            if (value) {
                // Setting false only stores the flag; setting true immediately tries to start
                // whatever is already queued.
                playNextIfPrepared()
            }
        }

    /*
     * 下载下一个语音
     */
    internal fun downNextIfPrepared() {
        val findModel = gptDeque.find {
            it.downState == 0
        }
        Logger.info(
            tag,
            "LiveGpt.downNextIfPrepared ${gptDeque.peek()} find=$findModel"
        )
        // Picks a model still in state 0 (not started); 1 means downloading and 2 means ready. A
        // PriorityBlockingQueue iterator does not follow priority order, so this need not be the
        // head.
        val model = gptDeque.find {
            it.downState == 0
        }
        if (null == model) {
            return
        }
        // Marking 1 before starting keeps a second call from picking the same model while its
        // download runs.
        model.downState = 1
        gptDownloader.downNextIfPrepared(model, object : DownloadListener {
            override fun onFailure(throwable: Throwable) {
                // Reset to 0 so the recursive call below can pick the same model again, which
                // makes the retry immediate.
                model.downState = 0
                model.downRetryCount++
                if (model.downRetryCount > 5) {
                    Logger.d(
                        tag,
                        "LiveGpt.download error超过最大重试次数${model.downRetryCount}.model=$model throwable=$throwable"
                    )
                    model.msgModel?.let {
                        model.listener?.onAudioDownFailed(it)
                    }
                    gptDeque.remove(model)
                    playNextIfPrepared()
                }
                // Runs after every failure, whether the model was dropped or not, so the retry or
                // the next pending item starts right away.
                downNextIfPrepared()
            }


            override fun onSuccess() {
                model.downState = 2
                model.listener?.onDebugMessage("下载成功")
                // The ready model may be the head the player is waiting for, so play is tried
                // before the next download starts.
                playNextIfPrepared()
                downNextIfPrepared()
            }

            override fun onProgress(percent: Float, currentSize: Long, totalSize: Long) {
            }
        })
    }

    /*
     * 播放下一个，Runnable 初始化后复用
     */
    private var playerRunnable: Runnable? = null
    /**
     * The Runnable is built once and reused, so playNextIfPrepared can remove a pending copy
     * before posting and never queue duplicates.
     */
    private fun initPlayerRunnable() {
        if (null == playerRunnable) {
            playerRunnable = Runnable {

                val player = gptPlayer
                player.initPlayer()
                // A running clip ends in the completion listener, which posts this Runnable again,
                // so returning here loses nothing.
                if (player.isPlaying()) {
                    Logger.info(tag, "LiveGpt.playNextIfPrepared 当前有正在播放的语音，啥也不干等待播放完成 player=$player")
                    return@Runnable
                }
                val model = gptDeque.peek()
                if (null == model) {
                    return@Runnable
                } else {
                    Logger.d(tag, "LiveGpt.playNextIfPrepared $model  player=$player")
                }
                // Only the head is played. If it is not downloaded yet, lower-priority ready items
                // wait until its onSuccess calls play again.
                if (model.downState != 2) {
                    return@Runnable
                }
                val cachePath = model.audioPath
                if (cachePath.isNullOrEmpty()) {
                    return@Runnable
                }
                try {
                    player.releasePlayer()
                    player.initPlayer()
                    player.setDataSource(model.audioPath)
                    // Runs on completion. It tells the listener, ends background ducking, frees
                    // cached files, clears pending avatar frames and then starts the next clip.
                    player.setOnCompletionListener {
                        Logger.d(tag, "LiveGpt.player.complete $model player=$gptPlayer")

                        model.msgModel?.let {
                            model.listener?.onAudioPlayEnd(it)
                        }

                        bgManager.onChatEnd()

                        // Type 3 clips skip file cleanup, so their cache files are not deleted
                        // here.
                        if (model.type != 3) {
                            val findModel = gptDeque.find { item ->
                                item.audioUrl == model.audioUrl || item.bsUrl == model.bsUrl
                            }
                            if (findModel != null) {
                                val needSameName = findModel.audioUrl == model.audioUrl
                                val needBSName = findModel.bsUrl == model.bsUrl
                                // A queued model that shares both URLs keeps both files. One that
                                // shares only the audio URL keeps the audio file, so only the
                                // lip-sync file is deleted, and the reverse for a shared lip-sync
                                // URL.
                                if (!needSameName || !needBSName) {
                                    if (needSameName) {
                                        val to =
                                            LiveGptUtils.cachePath + CacheManager.url2FileName(model.bsUrl)
                                        FileCopier.delete(to)
                                    } else if (needBSName) {
                                        val to =
                                            LiveGptUtils.cachePath + CacheManager.url2FileName(model.audioUrl)
                                        FileCopier.delete(to)
                                    }
                                }
                            } else {
                                // No queued model uses these files, so every cache file of this
                                // model is removed.
                                LiveGptUtils.delGpt(model)
                            }
                        }
                        gptPlayer.removeAvatarMessages()
                        gptPlayer.releasePlayer()
                        playNextIfPrepared()
                    }
                    player.setOnPreparedListener {
                        player.start()
                        bgManager.onChatStart()
                        val duration = player.getDuration()
                        Logger.d(
                            tag,
                            "LiveGpt.player.start duration=${duration} $model player=$player"
                        )
                        model.msgModel?.let {
                            model.listener?.onAudioPlayStart(it, player.getDuration())
                            var baseDelayTime = SystemClock.uptimeMillis()
                            // Default frames are looped to fill the clip. A 3000 ms clip gives
                            // 3000/50 = 60 frames, so a 20-frame default list is played three
                            // times.
                            if (model.blendShapesDefault) {
                                val preCount = duration / 50
                                model.blendShapes?.let {
                                    for (i in 0 until preCount) {
                                        gptPlayer.sendAvatarMessageAtTime(
                                            it[i % it.size],
                                            baseDelayTime
                                        )
                                        baseDelayTime += 50
                                    }
                                }

                            } else {
                                // Real lip-sync data sends one frame per entry, 50 ms apart,
                                // whatever the clip duration.
                                model.blendShapes?.forEach {
                                    gptPlayer.sendAvatarMessageAtTime(it, baseDelayTime)
                                    baseDelayTime += 50
                                }
                            }
                            baseDelayTime = SystemClock.uptimeMillis()
                            var actionCount = 0
                            var totalInterval = 0
                            while (true) {
                                // The first pose comes 1000–1999 ms in, but only if a full 6000 ms
                                // pose window still fits after it.
                                if (actionCount == 0) { // 第一个姿势出现的时间窗口
                                    val interval = (Math.random() * 1000).toInt() + 1000
                                    // For a 10000 ms clip and an interval of 1500, 10000 > 7500,
                                    // so a pose is sent at +1500 ms.
                                    if (duration > kMaxPoseTime + interval) {
                                        totalInterval += interval
                                        gptPlayer.sendAvatarActionAtTime(totalInterval + baseDelayTime)
                                        actionCount++
                                        if (DebugConfig.isDebug())
                                            Logger.d(
                                                tag,
                                                "AvatarActionFirst.actionCount=$actionCount totalInterval=$totalInterval"
                                            )
                                    } else {
                                        break
                                    }
                                } else { // 2~last 姿势需要预留的时间窗口
                                    // Each later pose starts after the earlier pose windows plus a
                                    // random 3000–5999 ms gap. It is sent only if its own 6000 ms
                                    // window also fits.
                                    val interval = (Math.random() * 3000).toInt() + 3000
                                    // Continuing the 10000 ms example with a gap of 4000: 6000 +
                                    // 1500 + 4000 + 6000 = 17500, which is over the duration, so
                                    // the loop falls through to the 1000 ms test below.
                                    if (duration > (actionCount * kMaxPoseTime + totalInterval + interval + kMaxPoseTime)) {
                                        totalInterval += interval
                                        gptPlayer.sendAvatarActionAtTime(kMaxPoseTime * actionCount + baseDelayTime + totalInterval)
                                        actionCount += 1
                                        if (DebugConfig.isDebug())
                                            Logger.d(
                                                tag,
                                                "AvatarActionNormal.actionCount=$actionCount totalInterval=$totalInterval"
                                            )
                                    } else if (duration > (actionCount * kMaxPoseTime + totalInterval + 1000 + kMaxPoseTime)) {
                                        totalInterval += 1000
                                        gptPlayer.sendAvatarActionAtTime(kMaxPoseTime * actionCount + baseDelayTime + totalInterval)
                                        actionCount += 1
                                        if (DebugConfig.isDebug())
                                            Logger.d(
                                                tag,
                                                "AvatarActionEnd.actionCount=$actionCount totalInterval=$totalInterval"
                                            )
                                    } else {
                                        break
                                    }
                                }
                            }

                        }
                    }
                    // The model leaves the queue only once preparation has started. If an earlier
                    // step throws, it stays at the head for the retry below.
                    player.prepareAsync()
                    gptDeque.remove(model)
                } catch (e: Exception) {
                    Logger.error(e)
                    player.releasePlayer()
                    // Up to three retries, each one second apart. The counter grows only when the
                    // delayed retry runs, and the fourth failure drops the model.
                    if (model.playRetryCount < 3) {
                        Logger.d(
                            tag,
                            "LiveGpt.1秒后重新播放 $model player=$player"
                        )
                        player.postDelayed(Runnable {
                            model.playRetryCount += 1
                            playNextIfPrepared()
                        }, 1_000)
                    } else {
                        Logger.d(
                            tag,
                            "LiveGpt.播放重试次数超限 $model player=$player"
                        )
                        gptDeque.remove(model)
                        playNextIfPrepared()
                    }
                }
            }
        }
    }

    // 虚拟形象准备好后播放下一个
    internal fun playNextIfPrepared() {
        if (!isAvatarPrepared) {
            // 虚拟形象没有准备好时不播放
            Logger.info(
                tag,
                "LiveGpt.playNextIfPrepared 虚拟形象还没准备好，不能播放"
            )
            return
        }
        initPlayerRunnable()
        playerRunnable?.let {
            // Removing first collapses several quick requests into one pending run on the player
            // thread.
            gptPlayer.remove(it)
            gptPlayer.post(it)
        }
    }

    fun handleMsgGpt(listener: LiveGptListener?, msgModel: LiveMsgModel) {
        // The cast throws if the message is not a UserAiResponse.
        val aiResponse = msgModel.message as ConnectorUser.UserAiResponse

        // 1 虚拟形象没有准备好之前收到的消息（类型4除外）直接丢弃
        if (!isAvatarPrepared) {
            // Before the avatar is ready, only type 4 replies are kept, and they wait in the queue
            // until the flag turns true.
            if (aiResponse.type != 4) {
                Logger.d(
                    tag,
                    "LiveGpt.handleMsgGpt 虚拟形象没有加载完成之前收到的消息丢弃 listener=$listener response=$aiResponse"
                )
                return
            }
        }

        // 2 类型3的消息，已经有任务或在播放时不接受
        if (aiResponse.type == 3) {
            // 列表有任务 或者 正在播放语音
            if (gptDeque.size > 0 || gptPlayer.isPlaying()) {
                return
            }
        }

        val player = gptPlayer
        player.initPlayerThread()

        Logger.d(
            tag,
            "LiveGpt.handleMsgGpt listener=$listener msgModel=$msgModel response=$aiResponse gptPlayer=$gptPlayer"
        )

        val model = LiveGptModel()
        model.playWeight = aiResponse.playWeight
        model.type = aiResponse.type

        // 2b 处理音频数据，没有audioUrl时生成一个用于缓存文件名
        if (aiResponse.audioData.size() > 0) {
            if (!TextUtils.isEmpty(aiResponse.audioUrl)) {
                model.audioUrl = aiResponse.audioUrl
            } else {
                model.audioUrl = "https://media.example/${System.currentTimeMillis()}.wav"
            }
            val name = UrlHashUtils.hash(model.audioUrl)
            val cachePath = LiveGptUtils.cachePath
            val targetFile = File("$cachePath" + name)

            //先保存音频文件
            val byteArray = aiResponse.audioData.toByteArray()
            LiveGptUtils.saveFile(byteArray, targetFile)
            model.audioPath = targetFile.absolutePath
        }

        if (aiResponse.visemeData.size() > 0) {
            // 带了口唇驱动数据的，一起解析出来
            val content = aiResponse.visemeData.toStringUtf8()
            model.blendShapes = LiveGptUtils.parseBs(content)
        }

        // With both audio and lip-sync inline, nothing needs downloading, so the model is queued
        // as ready (state 2) on the player thread.
        if (aiResponse.audioData.size() > 0 && aiResponse.visemeData.size() > 0) {
            player.post {
                model.downState = 2
                model.listener = listener
                model.msgModel = msgModel
                gptDeque.put(model)
                playNextIfPrepared()
            }
        } else {
            // 需要下载的情况
            if (aiResponse.audioUrl.isNullOrEmpty() && aiResponse.audioData.isEmpty()) {
                Logger.d(
                    tag,
                    "LiveGpt.音频为空，无法播放 aiResponse=$aiResponse"
                )
                return
            }
            player.post {
                if (!TextUtils.isEmpty(aiResponse.audioUrl)) {
                    model.audioUrl = aiResponse.audioUrl
                }
                model.bsUrl = aiResponse.visemeUrl
                model.downState = 0
                model.listener = listener
                model.msgModel = msgModel
                // With no lip-sync URL and no parsed frames, the default frames are used and
                // flagged, so playback loops them over the clip's length.
                if (model.bsUrl.isNullOrEmpty()) {
                    if (model.blendShapes.isNullOrEmpty()) {
                        model.blendShapesDefault = true
                        model.blendShapes =
                            LiveGptUtils.defaultBs
                    }
                }
                gptDeque.put(model)
                // Queued as state 0 so a download starts; its success then triggers play.
                downNextIfPrepared()
            }
        }
    }

    fun onBgMusic(bgSoundList: List<RoomNormalInfoGet.Bgsound>?) {
        gptPlayer.initPlayerThread()
        // Background sound changes go through the player thread, in order with the queue and
        // playback work.
        gptPlayer.post {
            bgManager.onBgMusicListInPlayerThread(bgSoundList)
        }
    }


    fun onDestroy() {
        // The flag is cleared first, so later messages are dropped and play attempts return until
        // the avatar reports ready again.
        isAvatarPrepared = false
        gptDeque.clear()
        gptPlayer.release()
        // Dropping the Runnable makes the next play attempt build a fresh one.
        playerRunnable = null
        bgManager.release()
    }

    fun onAudioInput(touch: Boolean) {
        bgManager.onAudioInput(touch)
    }

    fun onRoomChange() {
        // A room change fully resets queue, player and background sound, as a destroy does.
        onDestroy()
    }
}
