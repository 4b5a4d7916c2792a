/*
 * Runs a press-and-hold voice input control for the AI avatar chat room: the layout is inflated
 * lazily the first time the holder is shown, and one touch listener turns press, drag and release
 * into starting, pausing, resuming and stopping a recorder. Recognized text builds up in two
 * string fields, the finished segments and the latest partial, which onSpeechEnd joins and sends
 * as chat text after a two-second grace wait. speechTime, isCancelUI and isTounchEnd are shared by
 * the touch handler, the recorder callbacks and that delayed task, and they decide whether a new
 * press may start. While voice input is active, the gift mount sound flag is switched off and
 * later restored.
 */
package com.ixdevex.uplive.live.dc.holder

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.permission.PermissionMonitorFragment
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.LiveDebugUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.audioinput.AudioInputRecorder
import com.ixdevex.uplive.live.audioinput.GoogleAudioInputRecorder
import com.ixdevex.uplive.live.audioinput.LocalAudioInputRecorder
import com.ixdevex.uplive.live.audioinput.SpeechResultListener
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import com.ixdevex.uplive.live.gpt.LiveGptManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.widget.RippleView
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.VibrateManagerUtils
import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.ContextProvider
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.PageManager
import unnamed.PermissionApplyCallback
import unnamed.StringUtils
import unnamed.TimeFormatUtils

/**
 * AI 虚拟人对话直播间语音输入组件，管理语音输入、语言选择引导等
 */
class LiveAudioInputHolder(manager: PageManager?) : BaseLiveHolder(manager) {
    private val tag = "LiveAudioInputHolder"

    /**
     * Maximum recording length in seconds: a flag value of 0 falls back to 10, and any other Long
     * is cut to Int. With a flag of 15, the countdown starts at formatTime(15000).
     */
    private val totalTime = if (FeatureFlags.audioInputMaxSeconds==0L) 10 else FeatureFlags.audioInputMaxSeconds.toInt() //语音输入时长默认10s
    private var recorder: AudioInputRecorder? = null
    /**
     * True while the finger rests on the cancel button; recognition is paused then, and a release
     * in this state discards the text.
     */
    private var isCancelUI = false //是否取消UI（按下圆圈）
    /**
     * Last whole second reported by onSpeechTime. A nonzero value blocks a new press until
     * onSpeechEnd resets it to 0, which can happen after the delayed send.
     */
    private var speechTime = 0 //单位：秒（输入开始到接收到文本的时间）

    private var rootView: View? = null
    private var audioTouchBtn: ImageView? = null
    private var audioTouchBtnAnim: RippleView? = null
    private var audioTouchBtnLoadAnim: TextView? = null
    private var audioTouchTipTextView: View? = null
    private var audioTouchTipTriangle: View? = null
    private var audioTimeText: TextView? = null
    private var audioTimeTriangle: View? = null
    private var audioTimeRectangle: View? = null
    private var audioTimeRectangleAnim: PPImageView? = null
    private var audioCancelBtn: ImageView? = null //取消录音按钮
    private var cancelAnimRunnable: Runnable? = null
    /**
     * Window bounds of the record button, computed lazily on the first valid measurement and
     * reused after that; audioCancelRect works the same way for the cancel button.
     */
    private var audioTouchBtnRect: Rect? = null
    /**
     * Finished recognition segments, appended in order; speechTextingString holds only the newest
     * non-empty partial and is cleared each time a segment finishes.
     */
    private var speechTextResultString = ""
    private var speechTextingString = ""
    private var audioCancelRect: Rect? = null
    /**
     * True means no gesture is in progress, and MOVE and UP events are then ignored. It is written
     * both by the touch handler and by the timer callback, whose UI work is posted to the main
     * thread.
     */
    @Volatile
    private var isTounchEnd = true
    /**
     * Gift mount sound state saved when voice input begins, so it can be written back when input
     * stops or pauses.
     */
    private var originGiftMountSound = true //原始礼物坐骑音效是否打开

    /**
     * Hides the component while the soft keyboard is up; otherwise it calls showOrHide(true),
     * which still applies the room and feature checks.
     */
    override fun onKeyboardHeightChanged() {
        super.onKeyboardHeightChanged()
        if (roomConfig?.isShowingKeyBoard == true) {
            //键盘打开中，组件隐藏
            showOrHide(false)
        } else {
            //键盘关闭状态，需要检查
            showOrHide(true)
        }
    }

    /**
     * Releases the recorder and drops the reference, so the next press would build a new recorder
     * from the current flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorder?.release()
        recorder = null
    }

    /**
     * Visible only in a GPT live room with the audio input flag on and the avatar prepared; if any
     * of these is false, the holder is forced hidden whatever show asks. Inflation runs before
     * super, so the views exist when they are shown.
     */
    override fun showOrHide(show: Boolean) {
        if (RoomInfoManager.isChatGptLiveRoom() && FeatureFlags.isAudioInputOpen() && LiveGptManager.isAvatarPrepared) {
            if (show) {
                Logger.d(tag, "showOrHide.totalTime=$totalTime")
                inflateIfNeed()
            }
            super.showOrHide(show)
        } else {
            super.showOrHide(false)
        }
    }

    /**
     * Inflates the ViewStub once, and a non-null rootView marks that as done. If the holder's view
     * is still null, nothing happens and a later show retries.
     */
    private fun inflateIfNeed() {
        if (rootView == null) {
            view?.let {
                rootView = (it.findViewById<View>(R.id.audioInputInclude) as ViewStub?)?.inflate()
                audioTouchBtn = rootView?.findViewById(R.id.audioTouchBtn)
                audioTouchBtnAnim = rootView?.findViewById(R.id.audioTouchBtnAnim)
                audioTouchTipTextView = rootView?.findViewById(R.id.audioTouchTipText)
                audioTouchTipTriangle = rootView?.findViewById(R.id.audioTouchTipTriangle)
                audioTimeText = rootView?.findViewById(R.id.audioTouchTimeText)
                audioTimeTriangle = rootView?.findViewById(R.id.audioTimeTriangle)
                audioTimeRectangle = rootView?.findViewById(R.id.audioTimeRectangle)
                audioTimeRectangleAnim = rootView?.findViewById(R.id.audioTimeRectangleAnim)
                audioCancelBtn = rootView?.findViewById(R.id.audioTouchCancel)
                audioTouchBtnLoadAnim = rootView?.findViewById(R.id.audioTimeRectangleLoad)
                audioTimeRectangleAnim?.setAutoPlayUrl(R.mipmap.icon_audio_input_anim)
                audioTouchBtn?.setOnTouchListener(touchListener)
                addAttachedView(rootView)
                // The first-use tip appears only after the language pop has been shown and before
                // the button has ever been pressed; showTouchingUi hides it and records the press.
                if (AccountUtils.isAudioInputLangPopShown() && !AccountUtils.isAudioInputClicked()) {
                    //未点击过语音按钮
                    showFirstTip(true)
                }
                initCancelAnimRunnable()
            }
        }
    }

    /*取消状态等待动画*/
    private fun initCancelAnimRunnable() {
        // Cycles the text "", ".", "..", "..." every 300 ms; a length of 3 wraps back to "". It
        // reposts itself only while the view is visible, so hiding the view ends the loop at the
        // next tick.
        if (cancelAnimRunnable == null) {
            cancelAnimRunnable = Runnable {
                audioTouchBtnLoadAnim?.run {
                    if (visibility == View.VISIBLE) {
                        text = when (text.length) {
                            0 -> "."
                            1 -> ".."
                            2 -> "..."
                            else -> ""
                        }
                        postDelayed(cancelAnimRunnable, 300)
                    }
                }
            }
        }
    }

    /**
     * Consumes every DOWN and UP. MOVE falls through to return false unless the gesture has
     * already ended.
     */
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                // On press, the permission check comes first. Without RECORD_AUDIO the press only
                // triggers the request and is consumed, and both callbacks just log, so the user
                // must press again after granting.
                MotionEvent.ACTION_DOWN -> {
                    //检查权限
                    if (ContextCompat.checkSelfPermission(
                            manager?.context ?: ContextProvider.getContext(),
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        //无权限，请求录音权限
                        Logger.d(tag, "无录音权限，请求录音权限")
                        PermissionMonitorFragment.getInstance(manager?.context?:AppConfig.getTopActivity()).requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionApplyCallback{
                            override fun onPermissionApplySuccess() {
                                Logger.d(tag, "onPermissionApplySuccess")
                            }

                            override fun onPermissionApplyFailure(
                                notGrantedPermissions: MutableList<String>,
                                shouldShowRequestPermissions: MutableList<Boolean>
                            ) {
                                Logger.d(tag, "onPermissionApplyFailure")
                            }

                        })
                        return true
                    } else {
                        //已有录音权限
                        if (FeatureFlags.isAudioInputBlocked(manager?.context) || roomConfig?.baseLiveDC?.getLiveBottomHolder()?.isAudioInputEnabled() != true) {
                            return true
                        }
                        // A null chain of holders counts as no guide shown. If the language guide
                        // does appear, the press is consumed without recording.
                        val inputLangPopShow = roomConfig?.baseLiveDC?.getLiveBottomHolder()?.getChatInputHolder()
                            ?.showLangGuideIfNeed {} ?: false
                        if (inputLangPopShow) {
                            return true //语言输入引导态，不显示语音输入
                        }
                        //首次点击展示 Pop
                        if (!AccountUtils.isAudioInputLangPopShown()) {
                            // First press ever: shows the language pop instead of recording. When
                            // the pop's callback runs, the pop is marked as shown, and 500 ms
                            // later a guide highlights btnShowMore; dismissing the guide brings up
                            // the first-use tip.
                            roomConfig?.baseLiveDC?.getLiveBottomHolder()?.showAudioInputLangPop {
                                AccountUtils.setAudioInputLangPopShown()
                                rootView?.findViewById<View>(R.id.btnShowMore)?.run {
                                    postDelayed({
                                        val moreGuideView = GuideInputAudio()
                                        val guideView = GuideBuilder()
                                            .setTargetView(this)
                                            .setAlpha(200)
                                            .setHighlightStyle(1)
                                            .addComponent(moreGuideView).setOutsideTouchable(false)
                                            .setOnVisibilityChangedListener(object : GuideBuilder.GuideVisibilityListener {
                                                override fun onShown() {}
                                                override fun onDismiss() {
                                                    showFirstTip(true)
                                                }
                                            }).build()
                                        guideView.show(manager?.context)

                                        moreGuideView.onClickListener = View.OnClickListener { guideView.dismiss() }
                                    }, 500)
                                }
                            }
                            return true
                        } else if (speechTime > 0) {
                            // speechTime above 0 means the previous session's delayed send has not
                            // finished, because only the reset at its end brings speechTime back
                            // to 0.
                            Logger.d(tag, "延时接收文本还没结束，等待结束，不能开始 speechTime=$speechTime")
                            return true
                        } else {
                            // A previous recognition the recorder still reports as unfinished also
                            // blocks a new start.
                            if (recorder != null && recorder?.isLastRecordEnd() == false) {
                                Logger.d(tag, "上次语音输入的识别器尚未结束，不能开始 recorder=${recorder.toString()}")
                                return true
                            }
                            // Marked as live before the recorder starts, so the MOVE and UP events
                            // of this gesture are handled.
                            isTounchEnd = false
                            isCancelUI = false
                            //创建识别器
                            if (recorder == null) {
                                // The recorder type is chosen by the flag at the first press and
                                // kept for the holder's life; a later flag change has no effect
                                // until onDestroy clears the recorder.
                                recorder = if (FeatureFlags.isLocalSpeechRecognizer()) LocalAudioInputRecorder() else GoogleAudioInputRecorder()
                            }
                            // The listener is replaced on every press, so callbacks always update
                            // this holder's current fields.
                            recorder?.setSpeechListener(object :SpeechResultListener{
                                override fun onSpeechPrepared() {
                                    LiveDebugUtils.showText(roomConfig?.baseLiveDC, "语音识别器准备完成")
                                }

                                // Acts only when the second changes. Remaining time is s =
                                // totalTime - second. With totalTime 10: second 4 gives s 6 and
                                // shows formatTime(6000); second 5 gives s 5, vibrates for 50 ms
                                // and shows the end-warning string with "5"; second 10 gives s 0
                                // and ends input.
                                override fun onSpeechTime(second: Int) {
                                    if(second != speechTime) {
                                        speechTime = second
                                        //倒计时
                                        val s = (totalTime - speechTime)
                                        if (s < 6) {
                                            if(s ==5){
                                                VibrateManagerUtils.vibrate(
                                                    manager?.context ?: ContextProvider.getContext(), 50)
                                            }
                                            manager?.post {
                                                audioTimeText?.text = StringUtils.format(
                                                    manager?.getString(R.string.uplive_ai_avatar_voice_end_960),
                                                    s.toString())
                                            }
                                            // At zero, input ends as if the user had released.
                                            // isTounchEnd is set first, so the later real UP
                                            // returns early and the session is not ended twice.
                                            if(s <=0){
                                                //触发超时闭麦
                                                isTounchEnd = true
                                                onAudioInput(false)
                                                manager?.post {
                                                    //结束识别并恢复未按下状态
                                                    onSpeechEnd()
                                                    showUnTouchUi()
                                                }
                                            }
                                        } else {
                                            manager?.post {
                                                audioTimeText?.text = TimeFormatUtils.formatTime(s * 1000)
                                            }
                                        }
                                    }
                                }

                                // Empty partials are skipped, so the last non-empty partial
                                // survives and can still be sent if no final segment arrives.
                                override fun onSpeeching(text: String) {
                                    LiveDebugUtils.showText(roomConfig?.baseLiveDC, "识别进行中：$text")
                                    if(text.isNotEmpty()){
                                        speechTextingString = text
                                    }
                                }

                                // The partial is cleared because its content is now part of the
                                // appended final segment; this keeps onSpeechEnd from sending it
                                // twice.
                                override fun onSpeechResult(text: String) {
                                    speechTextResultString += text
                                    speechTextingString = ""
                                    LiveDebugUtils.showText(roomConfig?.baseLiveDC, "识别断句：$text")
                                }
                            })
                            // Order: start recording, switch to the pressed UI, then enter audio
                            // input mode, which mutes gift sounds.
                            recorder?.startRecord()
                            LiveDebugUtils.showText(roomConfig?.baseLiveDC, if(recorder is LocalAudioInputRecorder){"使用本机语音识别"}else{"使用谷歌语音识别"})
                            showTouchingUi()
                            onAudioInput(true) //音频输入拦截操作
                        }
                    }
                    return true
                }
                // Dragging switches between cancel and record states. Which button is checked
                // depends on isCancelUI, and rawX and rawY are compared with the cached window
                // bounds.
                MotionEvent.ACTION_MOVE -> {
                    //已触发结束，不管
                    if(isTounchEnd){
                        return true
                    }
                    if (isCancelUI) {
                        //判断点击是否回到录音按钮上
                        if (audioTouchBtnRect == null) {
                            val startLocation = IntArray(2)
                            audioTouchBtn?.getLocationInWindow(startLocation)
                            // The bounds are built only when both coordinates and the width are
                            // positive, so an unmeasured button leaves the rect null and the next
                            // move tries again.
                            if (startLocation[0] > 0 && startLocation[1] > 0 && (audioTouchBtn?.width
                                    ?: 0) > 0
                            ) {
                                audioTouchBtnRect = Rect(
                                    startLocation[0],
                                    startLocation[1],
                                    startLocation[0] + (audioTouchBtn?.width ?: 0),
                                    startLocation[1] + (audioTouchBtn?.height ?: 0)
                                )
                            }
                        }
                        audioTouchBtnRect?.let {
                            if (it.contains(
                                    event.rawX.toInt(),
                                    event.rawY.toInt()
                                )
                            ) {
                                // Moving back onto the record button resumes recognition, leaves
                                // the cancel state and mutes gift sounds again.
                                recorder?.resumeSpeech()
                                //从停止状态变为继续
                                onCancelTouched(false)
                                onAudioInput(true)//声音输入拦截操作
                            }
                        }
                    } else {
                        //判断点击是否在取消按钮上
                        if (audioCancelRect == null) {
                            val startLocation = IntArray(2)
                            audioCancelBtn?.getLocationInWindow(startLocation)
                            if (startLocation[0] > 0 && startLocation[1] > 0 && (audioCancelBtn?.width
                                    ?: 0) > 0
                            ) {
                                audioCancelRect = Rect(
                                    startLocation[0],
                                    startLocation[1],
                                    startLocation[0] + (audioCancelBtn?.width ?: 0),
                                    startLocation[1] + (audioCancelBtn?.height ?: 0)
                                )
                            }
                        }
                        audioCancelRect?.let {
                            if (it.contains(
                                    event.rawX.toInt(),
                                    event.rawY.toInt()
                                )
                            ) {
                                // Entering the cancel button pauses recognition and restores gift
                                // sounds; releasing here leads onSpeechEnd to discard the text.
                                recorder?.pauseSpeech()
                                //从继续状态变为停止
                                onCancelTouched(true)
                                onAudioInput(false)//声音输入拦截操作
                            }
                        }
                    }
                }
                // The cancel statistic (code 2) is saved even when the timer has already ended the
                // session; the end sequence itself runs at most once per gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isCancelUI) {
                        ClientStatisticsReporter.saveStatistics("newgpt_voiceclick", 2, null, getStatKey3())
                    }
                    if (isTounchEnd) {
                        return true//已处理
                    }
                    isTounchEnd = true
                    onAudioInput(false)
                    onSpeechEnd()
                    showUnTouchUi()
                    return true
                }
            }
            return false
        }
    }

    /**
     * Notifies LiveGptManager, then on start saves the current gift mount sound flag and turns it
     * off, and on stop writes the saved value back. Because a pause restores the flag before the
     * resume saves it again, the saved value stays the user's own setting.
     */
    private fun onAudioInput(touch: Boolean) {
        LiveGptManager.onAudioInput(touch)
        if (touch) {
            originGiftMountSound = LiveBottomHolder.giftMountSoundEnabled
            LiveBottomHolder.giftMountSoundEnabled = false//礼物音效关闭
        } else {
            LiveBottomHolder.giftMountSoundEnabled = originGiftMountSound//恢复礼物音效
        }
        roomConfig?.baseLiveDC?.getGiftMountHolder()?.refreshSoundState()
    }

    /**
     * Sets the cancel state and UI together; a short vibration happens only when entering cancel.
     */
    private fun onCancelTouched(isCancel: Boolean) {
        isCancelUI = isCancel
        showCancelUi(isCancel)
        if(isCancel){
            VibrateManagerUtils.vibrate(
                manager.context ?: ContextProvider.getContext(), 50)
        }
    }

    /**
     * Three outcomes. Cancelled, or recorder not recording: text is discarded and the recorder is
     * stopped with 0. Not cancelled with speechTime 0: a "too short" toast (statistic 4), then the
     * same reset. Not cancelled with speechTime 1 or more: stopRecord(2000), a 2000 ms wait on a
     * background executor, then the text is sent or a "not recognized" toast is shown.
     */
    private fun onSpeechEnd() {
        val resultText = speechTextResultString + speechTextingString
        Logger.d(tag, "onSpeechEnd.speechTime=$speechTime isRecording=${recorder?.isRecord()} resultText=${resultText}")
        if (recorder?.isRecord() == true) {
            //异常时长、文本为空、手动取消都退出
            if(!isCancelUI) {
                if (speechTime < 1) {
                    ClientStatisticsReporter.saveStatistics("newgpt_voiceclick", 4, null, getStatKey3())
                    manager.showToastLong(R.string.uplive_ai_avatar_voice_short_960)
                } else {
                    // The 2000 passed here matches the 2000 ms wait below, in which late callbacks
                    // can still add text.
                    recorder?.stopRecord(2000)
                    BackgroundExecutor.getInstance().postDelayed({
                        // The fields are read again after the wait because callbacks may have
                        // appended segments or partials since the release.
                        val waitText = speechTextResultString + speechTextingString
                        Logger.d(tag, "onSpeechEndDelay.speechTime=$speechTime isRecording=${recorder?.isRecord()} waitText=${waitText}")
                        if (waitText.isEmpty()) {
                            ClientStatisticsReporter.saveStatistics("newgpt_voiceclick", 3, null, getStatKey3())
                            manager.showToastLong(R.string.uplive_ai_avatar_voice_fail_recongnize_960)
                        } else {
                            // Success statistic (code 1) carries the spoken seconds. Sending is
                            // posted back to the main thread because this block runs on the
                            // background executor.
                            ClientStatisticsReporter.saveStatistics("newgpt_voiceclick", 1, speechTime, getStatKey3())
                            manager.post {
                                roomConfig?.baseLiveDC?.getLiveBottomHolder()?.getChatInputHolder()?.sendChatText(waitText)
                            }
                        }
                        // Resetting speechTime to 0 here is what lets the next press start.
                        speechTextResultString = ""
                        speechTextingString = ""
                        speechTime = 0
                    }, 2000)
                    return
                }
            }
        }
        // Immediate reset for the cancel, short and non-recording paths; the recorder is stopped
        // with 0.
        speechTextResultString = ""
        speechTextingString = ""
        speechTime = 0
        recorder?.stopRecord(0)
    }

    private fun dp2px(dp: Int): Int {
        return PixelUtils.dip2px(manager.context, dp.toFloat())
    }

    /**
     * Cancel state: white bubble, dot animation starting after 200 ms, and a 60dp button with an
     * 8dp bottom margin. Normal state: green bubble, dots stopped, and a 56dp button with a 10dp
     * margin. New params are built only when the button has none.
     */
    private fun showCancelUi(isDrop: Boolean) {
        if (isDrop) {
            audioCancelBtn?.setImageResource(R.mipmap.icon_input_voice_close_s)
            audioTimeRectangle?.setBackgroundResource(R.drawable.set_button_rounded_white_20)
            audioTimeTriangle?.setBackgroundResource(R.drawable.triangle_down_white)
            //显示等待时间
            audioTouchBtnLoadAnim?.visibility = View.VISIBLE
            audioTouchBtnLoadAnim?.text = ""
            audioTouchBtnLoadAnim?.postDelayed(cancelAnimRunnable, 200)
            //删除大小更新
            (audioCancelBtn?.layoutParams as ViewGroup.MarginLayoutParams? ?: ViewGroup.MarginLayoutParams(dp2px(60), dp2px(60))).apply {
                width = dp2px(60)
                height = dp2px(60)
                bottomMargin = dp2px(8)
                audioCancelBtn?.layoutParams = this
            }
        } else {
            audioCancelBtn?.setImageResource(R.mipmap.icon_input_voice_close)
            audioTimeRectangle?.setBackgroundResource(R.drawable.set_button_rounded_green_20)
            audioTimeTriangle?.setBackgroundResource(R.drawable.triangle_down_green)
            //隐藏等待时间
            audioTouchBtnLoadAnim?.visibility = View.INVISIBLE
            audioTouchBtnLoadAnim?.removeCallbacks(cancelAnimRunnable)
            //删除大小更新
            (audioCancelBtn?.layoutParams as ViewGroup.MarginLayoutParams? ?: ViewGroup.MarginLayoutParams(dp2px(56), dp2px(56))).apply {
                width = dp2px(56)
                height = dp2px(56)
                bottomMargin = dp2px(10)
                audioCancelBtn?.layoutParams = this
            }
        }
    }

    private fun showFirstTip(show: Boolean) {
        audioTouchTipTextView?.visibility = if (show) View.VISIBLE else View.GONE
        audioTouchTipTriangle?.run {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /*根据点击状态显示说话数倒计时/取消按钮UI*/
    private fun showRecordingUi(isRecording: Boolean) {
        audioTimeText?.visibility = if (isRecording) View.VISIBLE else View.GONE
        audioTimeTriangle?.visibility = if (isRecording) View.VISIBLE else View.GONE
        audioTimeRectangle?.run {
            visibility = if (isRecording) View.VISIBLE else View.GONE
        }
        audioTimeRectangleAnim?.visibility = if (isRecording) View.VISIBLE else View.GONE
        audioCancelBtn?.visibility = if (isRecording) View.VISIBLE else View.GONE
    }

    /**
     * Pressed look: hides the first-use tip and records the first press, resets the countdown text
     * to the full length, enlarges the button to 68dp, shows the timer and cancel views, and dims
     * the root with black_70.
     */
    private fun showTouchingUi() {
        //记录已点击过语音按钮
        showFirstTip(false)
        if (!AccountUtils.isAudioInputClicked()) {
            AccountUtils.setAudioInputClicked()
        }

        //显示按下倒计时
        audioTimeText?.text = TimeFormatUtils.formatTime(totalTime * 1000)
        //切换按钮状态
        audioTouchBtn?.setImageResource(R.mipmap.icon_input_voice_s)
        (audioTouchBtn?.layoutParams as ViewGroup.MarginLayoutParams? ?: ViewGroup.MarginLayoutParams(dp2px(68), dp2px(68))).apply {
            width = dp2px(68)
            height = dp2px(68)
            audioTouchBtn?.layoutParams = this
        }
        //显示、隐藏等相关组件
        showRecordingUi(true)
        showCancelUi(false)
        audioTouchBtnAnim?.visibility = View.VISIBLE
        rootView?.background =ColorDrawable(manager.getColor(R.color.black_70))
    }

    /**
     * Restores the idle look: hides the recording views, clears the timer text, shrinks the button
     * to 54dp and makes the root background transparent.
     */
    private fun showUnTouchUi() {
        //显示、隐藏等相关组件
        showRecordingUi(false)
        showCancelUi(false)

        //切换按钮状态
        audioTimeText?.text = ""
        audioTouchBtn?.setImageResource(R.mipmap.icon_input_voice)
        (audioTouchBtn?.layoutParams as ViewGroup.MarginLayoutParams? ?: ViewGroup.MarginLayoutParams(dp2px(54), dp2px(54))).apply {
            width = dp2px(54)
            height = dp2px(54)
            audioTouchBtn?.layoutParams = this
        }
        rootView?.setBackgroundResource(R.drawable.transparent_drawable)
        audioTouchBtnAnim?.visibility = View.INVISIBLE
    }

    /**
     * Statistic key for the recorder type: 1 for the local recorder, 2 for the other type, 0
     * before any recorder exists.
     */
    fun getStatKey3():Int {
        return when (recorder) {
            is LocalAudioInputRecorder -> {
                1
            }
            is GoogleAudioInputRecorder -> {
                2
            }
            else -> {
                0
            }
        }
    }
}
