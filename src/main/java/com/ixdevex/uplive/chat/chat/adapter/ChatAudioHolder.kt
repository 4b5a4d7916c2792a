/*
 * Shows a voice-message bubble in the chat list and plays it when tapped. setDatas fills in the
 * duration label, sets the bubble width from the duration and sets the idle icon. A tap goes to
 * playAudio, which resets whichever bubble is animating and toggles off a repeat tap. Otherwise it
 * finds a local file: the path cached in str5, the embedded bytes written to disk, or a download
 * from the message URL. updateAudioPlay then stores that path and starts the AMR player. ANIM_KEY
 * and adapter.mAnimView are shared by all holders, so only one bubble shows the playing animation
 * at a time.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.aig.im.transport.protocol.AigImBody
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.aig.ppim.logic.message.model.wrapper.IMMsgAudioWrapper
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.chat.chat.listeners.ANIM_KEY
import com.ixdevex.uplive.chat.chat.listeners.AudioCallBackHelper
import com.ixdevex.uplive.chat.im.ImChatManager
import com.ixdevex.uplive.chat.utils.generateFileName
import com.ixdevex.uplive.chat.utils.setImAutoDownloaded
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.utils.voice.RecorderAudioFormat
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import java.io.File
import java.lang.ref.WeakReference
import java.text.MessageFormat
import unnamed.AudioPlayer
import unnamed.AudioPlayerFactory
import unnamed.BackgroundExecutor
import unnamed.DebugConfig
import unnamed.FileUtils
import unnamed.Logger
import unnamed.PageManager

abstract class ChatAudioHolder(
        val adapter: ChatAdapter,
        manager: PageManager,
        itemView: View
) : ChatItemHolder(manager, itemView) {
    private var tvTimes: TextView? = null
    private var ivAudio: ImageView? = null
    private var rootView: View? = null
    /**
     * All holders share one AMR player, so starting a bubble stops whichever bubble was playing.
     */
    private var player: AudioPlayer = sharedPlayer
    private var downloadCallback: AudioCallBackHelper? = null

    override fun init() {
        super.init()
        // Both views read the model from content.tag, so it must hold a BaseChatModel.
        main.onBlockClick {
            playAudio(content.tag as BaseChatModel)
        }
        content.onBlockClick {
            playAudio(content.tag as BaseChatModel)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        rootView = inflater.inflate(getLayoutResID(), container, false)
        tvTimes = rootView?.findViewById(R.id.tvTimes)
        ivAudio = rootView?.findViewById(R.id.ivAudio)
        return rootView!!
    }

    fun showChatLoading(show: Boolean) {
        chatSending?.run {
            // The change is posted to the view's queue because this is also called from background
            // executor threads in dealAudioPath.
            post { chatSending.visibility = if (show) View.VISIBLE else View.GONE }
        }
    }


    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        val msg = data.message
        val msgAudioDuration = IMMsgAudioWrapper.getMsgAudioDuration(msg)
        // For example, a duration of 12 gives the label 12".
        val id = MessageFormat.format("{0}\"", msgAudioDuration)
        tvTimes?.text = id
        if (DebugConfig.isDebug()) {
            tvTimes?.setTextColor(manager.getColor(R.color.tv_72))
        } else {
            tvTimes?.setTextColor(manager.getColor(R.color.txt_black2))
        }
        dealBubbleParams(msgAudioDuration)
        // For left bubbles the idle icon also shows whether the audio is still unfetched, because
        // str5 is empty until a local path is saved.
        ivAudio?.setBackgroundResource(getBgResId(type = TYPE_PIC_DEFAULT, data = data))

    }

    private fun dealBubbleParams(duration: Long) {
        // With a 1080 px screen, minW is 216 and maxW is 432. A duration of 30 gives 216 +
        // 432*30/60 = 432, and anything over 60 gives 648.
        val minW = (ListUtils.getScreenWidth(manager.context) * BUBBLE_SCALE_MIN).toInt()
        val maxW = (ListUtils.getScreenWidth(manager.context) * BUBBLE_SCALE_MAX).toInt()
        val param = content.layoutParams
        param?.run {
            width = if (duration <= SIXTY_SECONDS) {
                minW + (maxW * duration / SIXTY_SECONDS).toInt()
            } else {
                minW + maxW
            }
        }
    }

    private fun playAudio(data: BaseChatModel) {
        try {

            val msg = data.message
            // 如果有正在播放的 ，先重置
            if (adapter.mAnimView != null) {
                val wasLeft = adapter.mAnimView?.tag as Boolean
                adapter.mAnimView?.setBackgroundResource(getBgResId(TYPE_PIC_DEFAULT, data, wasLeft))
                adapter.mAnimView = null
            }
            //判断正在播放 并且是同一段音频
            if (ANIM_KEY == data.id && player.isPlaying()) {
                stopPlay()
                return
            }
            if (player.isPlaying()) stopPlay()
            ANIM_KEY = data.id
            adapter.mAnimView = ivAudio
            adapter.mAnimView?.tag = isLeft()
            adapter.mAnimView?.setBackgroundResource(getBgResId(TYPE_UNREAD_ANIM, data))
            // The cast depends on the TYPE_UNREAD_ANIM resources being animation drawables. The
            // drawable is passed down to the play callback.
            val drawable = adapter.mAnimView?.background as AnimationDrawable
            // str5 caches the local file path. If it is empty, or the file has been deleted, the
            // audio is fetched again.
            if (TextUtils.isEmpty(data.str5))
                dealAudioPath(msg, data, drawable)
            else {
                val localFile = File(data.str5)
                if (localFile.exists()) {
                    audioPlayer(data.str5, drawable, data)
                } else {
                    dealAudioPath(msg, data, drawable)
                }

            }
        } catch (e: Exception) {
            Logger.d("chat_audio_tag", "ChatAudioHolder playAudio write fail dealAudioPath ！msg.audioFile.isEmpty  $e")
        }
    }

    /**
     * Setting str5 on the model makes later taps and getBgResId see the file at once, and the
     * manager persists it for this chat.
     */
    private fun updateChatDB(data: BaseChatModel, localPath: String) {
        data.str5 = localPath
        ImChatManager.getInstance(manager.context).updateLocalPath(data.id, data.chatWithId, localPath)


    }

    private fun dealAudioPath(msg: GeneratedMessageV3, data: BaseChatModel, anim: AnimationDrawable) {

        val audioFile: ByteString?
        val audioUrlHttp: String?
        if (msg is AigImBody.MsgAudio || msg is IMMsgContent.MsgAudio) {
            audioFile = IMMsgAudioWrapper.getMsgAudioAudioFile(msg)
            audioUrlHttp = IMMsgAudioWrapper.getMsgAudioOrigUrl(msg)
        } else {
            return
        }

        // Without embedded bytes the audio is downloaded from the original URL. The loading
        // indicator stays visible until success or failure.
        if (null == audioFile || audioFile.isEmpty) {
            showChatLoading(true)
            val callback = object : AudioCallBackHelper() {
                override fun onSuccess(filePath: String) {
                    showChatLoading(false)
                    updateAudioPlay(data, filePath, anim)
                }

                override fun onFail() {
                    super.onFail()
                    Logger.d("chat_audio_tag", "dealAudioPath setImAutoDownloaded fail dealAudioPath msg.audioFile.isEmpty  ${msg.toString()}")
                    showChatLoading(false)
                }
            }
            downloadCallback = callback
            setImAutoDownloaded(audioUrlHttp, WeakReference(callback))
            return
        }
        showChatLoading(true)
        //将音频写入文件中
        BackgroundExecutor.getInstance().executeOnBackgroundThread {

            val audioDirFile = File(AppConfig.AUDIO_DIR)
            if (!audioDirFile.exists()) {
                audioDirFile.mkdirs()
            }
            val audioBytes = audioFile.toByteArray()
            val audioPath = audioDirFile.absolutePath + File.separator + generateFileName()
            val written = FileUtils.writeBytes(audioPath, audioBytes, true)
            showChatLoading(false)
            if (written) {
                updateAudioPlay(data, audioPath, anim)
                return@executeOnBackgroundThread
            }
            Logger.d("chat_audio_tag", "dealAudioPath write fail dealAudioPath ！msg.audioFile.isEmpty  " + msg.toString())
        }
    }

    private fun audioPlayer(localPath: String, anim: AnimationDrawable, data: BaseChatModel) {
        player.startPlay(localPath, AudioPlayCallback(anim, this, data))

    }

    private fun updateAudioPlay(data: BaseChatModel, localPath: String, anim: AnimationDrawable) {
        // The path update and startPlay run on the main thread (BackgroundExecutor) whichever thread
        // delivered the path.
        BackgroundExecutor.getInstance().execute {
            updateChatDB(data, localPath)
            audioPlayer(localPath, anim, data)
        }
    }

    fun stopPlay() {
        player.stopPlay()
    }

    /**
     * 获取  播放语言或者处于不同状态的语言背景
     */
    @DrawableRes
    fun getBgResId(type: Int, data: BaseChatModel, falg: Boolean = isLeft()): Int {
        // falg defaults to this holder's side. playAudio passes the stored tag instead when it
        // resets another holder's view. On the left, an unknown type keeps vl_anim_default. On the
        // right, every type except the animation gets the right idle icon.
        var bgResId = R.mipmap.vl_anim_default
        if (falg) {
            when (type) {
                TYPE_PIC_DEFAULT -> {
                    bgResId = if (TextUtils.isEmpty(data.str5)) {
                        R.mipmap.vl_anim_unread_default
                    } else {
                        R.mipmap.vl_anim_default
                    }
                }
                TYPE_UNREAD_ANIM -> bgResId = R.drawable.chat_audio_left_animation
            }
        } else {
            when (type) {
                TYPE_PIC_DEFAULT -> bgResId = R.mipmap.vr_anim_default
                TYPE_UNREAD_ANIM -> bgResId = R.drawable.chat_audio_right_animation
                else -> bgResId = R.mipmap.vr_anim_default
            }
        }
        return bgResId
    }

    @LayoutRes
    abstract fun getLayoutResID(): Int

    companion object {
        private val sharedPlayer: AudioPlayer = AudioPlayerFactory.getInstance().createPlayer(RecorderAudioFormat.AMR)

        /**
         * Bubble widths are fractions of the screen width: the minimum plus up to the maximum.
         */
        const val BUBBLE_SCALE_MAX = 0.4f
        const val BUBBLE_SCALE_MIN = 0.2f
        // 语音播放的动画
        const val TYPE_UNREAD_ANIM = 0x1
        // 播放的默认图片
        const val TYPE_PIC_DEFAULT = 0x0

        const val MSG_FORMAT_PATTERN = "{0}\""

        /**
         * Durations at or below this scale the bubble width linearly, and longer ones get the full
         * added width.
         */
        const val SIXTY_SECONDS = 60

    }

    /**
     * The side comes only from the concrete subclass, and it picks left or right icons in
     * getBgResId.
     */
    fun isLeft() = this is ChatAudioLeftHolder

}
