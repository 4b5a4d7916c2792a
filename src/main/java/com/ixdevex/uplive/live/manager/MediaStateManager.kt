/*
 * Holds the local voice, video and sound on/off switches for a live room and pushes each real
 * change to the user's co-host model, the registered listeners and the audio/video engine. Engine
 * stream-state and volume callbacks go straight to the room stream listener in multi-live or
 * avatar rooms. In other rooms they are posted through the page manager to the data center's
 * stream listener, and stream state also reaches the co-host manager. Multilive system messages
 * aimed at the current account either apply a switch change with a toast or open an accept/refuse
 * dialog with a 30-second countdown, and the answer goes back as message 2087. The init values set
 * by setVideoSwitchInit and setVoiceSwitchInit are the targets of the reset methods, and a
 * game-stage hook saves and later restores the voice switch.
 */
package com.ixdevex.uplive.live.manager

import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.pplive.stream.conference.StreamStateChangeEnum
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.LiveConferenceDC
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.model.json.VideoVoiceSwitch
import com.ixdevex.uplive.live.monitor.LiveMonitorReportManager
import com.ixdevex.uplive.live.utils.LiveTimerManager
import com.ixdevex.uplive.proto.RoomResponseMultiliveStatus
import com.ixdevex.uplive.utils.CrashReport
import com.google.gson.Gson
import unnamed.AccountUtils
import unnamed.Analytics
import unnamed.LiveBaseDataCenter
import unnamed.LiveManager
import unnamed.LiveShowDataCenter
import unnamed.Logger
import unnamed.PageManager
import unnamed.StreamStateListener
import unnamed.StringUtils
import unnamed.VolumeDetectListener

/**
 * The manager is used for posting work, strings, dialogs, toasts and sending messages, and liveDC
 * is the data center that every switch change is written to.
 */
class MediaStateManager(var manager: PageManager, var liveDC: LiveBaseDataCenter) : StreamStateListener, VolumeDetectListener {

    /**
     * No code in this class assigns STATE_DEFAULT; all switches start as either OPEN or CLOSE.
     */
    enum class State {
        STATE_DEFAULT, STATE_OPEN, STATE_CLOSE
    }

    enum class SwitchType {
        TYPE_VOICE, TYPE_VIDEO, TYPE_SOUND
    }

    private val TAG = "MediaSwitchHolder"
    private var alertVoiceDialog: AlertDialog? = null
    private var alertVideoDialog: AlertDialog? = null
    /**
     * These hold the pending countdown for each kind of invitation, so a newer invitation of the
     * same kind can remove the old countdown before starting its own.
     */
    var voiceTimerTask: LiveTimerManager.LiveTimerTask? = null
    var videoTimerTask: LiveTimerManager.LiveTimerTask? = null
    private var voiceSwitch = State.STATE_OPEN
    private var videoSwitch = State.STATE_OPEN
    private var soundSwitch = State.STATE_OPEN
    /**
     * These stay OPEN until setVideoSwitchInit or setVoiceSwitchInit runs; resetVideoSwitch and
     * resetVoiceSwitch return to them.
     */
    private var voiceSwitchInit = State.STATE_OPEN
    private var videoSwitchInit = State.STATE_OPEN
    /**
     * This is only filled in by stage 6, so if stage 7 arrives first the voice is set to this
     * starting CLOSE value.
     */
    private var proVoiceSwitch = State.STATE_CLOSE //保存当前的音频开关状态，游戏阶段结束时恢复

    /**
     * All three setters do nothing when the state is unchanged, so listeners, the co-host model
     * and the engine only hear about real transitions, and repeated calls are harmless.
     */
    private fun setSoundSwitch(state: State) {
        if (soundSwitch != state) {
            soundSwitch = state
            switchStateChangeListener?.forEach { it.onStateChange(SwitchType.TYPE_SOUND, soundSwitch) }
            Logger.d(TAG, "conferenceManager soundSwitch " + soundSwitch)
            // Only a conference data center gets the sound flag; with any other data center, a
            // sound change only reaches the listeners.
            if(liveDC is LiveConferenceDC) {
                (liveDC as LiveConferenceDC).setSoundOn(soundSwitch == State.STATE_OPEN)
            }
        }
    }

    private fun setVideoSwitch(state: State) {
        if (videoSwitch != state) {
            videoSwitch = state
            // The flag is set on the user's own co-host model and then pushed; both steps are
            // skipped silently when lianMaiManager or its model is null.
            liveDC.lianMaiManager?.myLianMaiModel?.setVideoFlag(videoSwitch == State.STATE_OPEN)
            liveDC.lianMaiManager?.myLianMaiModel?.updateVideoFlag()
            LiveBottomHolder.soundEnabled = isSoundSwitch
            switchStateChangeListener?.forEach { it.onStateChange(SwitchType.TYPE_VIDEO, videoSwitch) }
            Logger.d(TAG, "conferenceManager setPushVideo " + videoSwitch)
            // The engine is told last, after the model and the listeners have been updated.
            liveDC.setPushVideo(videoSwitch == State.STATE_OPEN)
        }
    }

    private fun setVoiceSwitch(state: State) {
        if (voiceSwitch != state) {
            voiceSwitch = state
            liveDC.lianMaiManager?.myLianMaiModel?.setVoiceFlag(voiceSwitch == State.STATE_OPEN)
            liveDC.lianMaiManager?.myLianMaiModel?.updateVoiceFlag()
            switchStateChangeListener?.forEach { it.onStateChange(SwitchType.TYPE_VOICE, voiceSwitch) }
            Logger.d(TAG, "conferenceManager mute " + voiceSwitch)
            liveDC.audioVideoEngine?.mute(voiceSwitch == State.STATE_OPEN)
        }
    }

    interface StateChangeListener {
        fun onStateChange(type: SwitchType, state: State)
    }

    /**
     * Created on the first add, and nothing in this class removes entries, so a listener stays
     * registered for the life of this object; the safe-call forEach covers the case with no
     * listeners.
     */
    private var switchStateChangeListener: ArrayList<StateChangeListener>? = null

    fun addSwitchStateChangeListener(listener: StateChangeListener) {
        if (switchStateChangeListener == null) {
            switchStateChangeListener = ArrayList()
        }
        switchStateChangeListener?.add(listener)
    }

    /*
    * 游戏开始时状态变更导致的音频开关
    * @param gameStage = 6 游戏开始
    * @param gameStage = 7 游戏结束
    * */
    fun gameStageChangeVoiceSwitch(gameStage: Int) {
        // Any stage other than 6 or 7 is ignored. For example, with voice OPEN, stage 6 saves OPEN
        // and closes the voice, then stage 7 opens it again; if voice was already CLOSE, both
        // calls are no-ops.
        when (gameStage) {
            6 -> { //游戏开始
                proVoiceSwitch = voiceSwitch
                setVoiceSwitch(State.STATE_CLOSE)
                Logger.d(TAG, "onVoiceSwitch voiceSwitch " + voiceSwitch + ", proVoiceSwitch " + proVoiceSwitch)
            }
            7 -> { // 游戏结束
                setVoiceSwitch(proVoiceSwitch)
                Logger.d(TAG, "onVoiceSwitch voiceSwitch " + voiceSwitch + ", proVoiceSwitch " + proVoiceSwitch)
            }
        }
    }

    /**
     * Flips between OPEN and CLOSE and logs the same analytics event name as onVoiceSwitch.
     */
    fun onSoundSwitch() {
        Analytics.onEvent("chatroom_anchor_voice_click")
        if (soundSwitch == State.STATE_OPEN) {
            setSoundSwitch(State.STATE_CLOSE)
        } else {
            setSoundSwitch(State.STATE_OPEN)
        }
        Logger.d(TAG, "onSoundSwitch soundSwitch " + soundSwitch)
    }

    /**
     * In multi-live or avatar rooms the raw enum values are forwarded with no posting. Otherwise
     * each enum is reduced to a boolean, where anything except close counts as open.
     */
    override fun onStreamStateChange(uid: Int, videoState: StreamStateChangeEnum, audioState: StreamStateChangeEnum) {
        val isMultiLiveRoom = RoomInfoManager.isMultiLiveRoom
        val isAvatarLiveRoom = RoomInfoManager.isAvatarLiveRoom
        Logger.d(TAG, "onStreamStateChange.uid = $uid ," +
                "videoState = $videoState ," +
                "audioState = $audioState ," +
                "isMultiLiveRoom = $isMultiLiveRoom ," +
                "isAvatarLiveRoom = $isAvatarLiveRoom")
        if (isMultiLiveRoom || isAvatarLiveRoom) {
            liveDC.roomStreamListener?.onStreamStateChange(uid, videoState, audioState)
        } else {
            val isShowOrWatch = RoomInfoManager.isShowOrWatch
            val videoIsOpen = videoState != StreamStateChangeEnum.close
            val audioIsOpen = audioState != StreamStateChangeEnum.close
            // Only the data-center listener call is posted through the page manager; the co-host
            // manager calls below run at once on the calling thread.
            manager.post {
                liveDC.streamListener.onStreamStateChange(uid, videoIsOpen, audioIsOpen)
            }
            // In show/watch mode, co-host updates wait until the live has started, and the show
            // state is refreshed only when there is no PK and liveDC is a LiveShowDataCenter.
            if (isShowOrWatch) {
                val lianMaiManager = liveDC.lianMaiManager
                if (liveDC.isLiveStarted && lianMaiManager != null) {
                    // Audio comes before video in this call, which is the reverse of the
                    // streamListener call above.
                    lianMaiManager.onStreamStateChange(uid, audioIsOpen, videoIsOpen)
                    if (!RoomInfoManager.isPking) {
                        (liveDC as? LiveShowDataCenter)?.updateShowState()
                    }
                }
            } else {
                // Outside show/watch mode the co-host manager is called whenever it exists,
                // whether or not the live has started.
                val lianMaiManager = liveDC.lianMaiManager
                lianMaiManager?.onStreamStateChange(uid, audioIsOpen, videoIsOpen)
            }
        }
    }

    /**
     * The monitor report uses the state after the toggle, so a switch that was OPEN reports the
     * closed value.
     */
    fun onVideoSwitch() {
        if (videoSwitch == State.STATE_OPEN) {
            setVideoSwitch(State.STATE_CLOSE)
        } else {
            setVideoSwitch(State.STATE_OPEN)
        }
        Logger.d(TAG, "onVideoSwitch videoSwitch " + videoSwitch)

        //埋点：1 视频打开，2 视频关闭
        if (LiveMonitorReportManager.getInstance().isLiveMonitorEnabled) {
            val dataFactory = LiveMonitorReportManager.getInstance().getDataFactory()
            dataFactory.onVideoSwitchChanged(if (videoSwitch == State.STATE_OPEN) 1 else 2)
        }
    }

    fun onVoiceSwitch() {
        Analytics.onEvent("chatroom_anchor_voice_click")
        if (voiceSwitch == State.STATE_OPEN) {
            setVoiceSwitch(State.STATE_CLOSE)
        } else {
            setVoiceSwitch(State.STATE_OPEN)
        }
        Logger.d(TAG, "onVoiceSwitch voiceSwitch " + voiceSwitch)
        //埋点：1 音频打开，2 音频关闭
        if (LiveMonitorReportManager.getInstance().isLiveMonitorEnabled) {
            val dataFactory = LiveMonitorReportManager.getInstance().getDataFactory()
            dataFactory.onAudioSwitchChanged(if (voiceSwitch == State.STATE_OPEN) 1 else 2)
        }
    }

    /**
     * In show/watch mode this path needs liveDC to be a LiveShowDataCenter, because the cast below
     * has no check.
     */
    override fun onVolumeDetect(uid: Int, volume: Float) {
        val isMultiLiveRoom = RoomInfoManager.isMultiLiveRoom
        val isAvatarLiveRoom = RoomInfoManager.isAvatarLiveRoom
        Logger.d(TAG, "onVolumeDetect.uid = $uid ," +
                "volume = $volume ," +
                "isMultiLiveRoom = $isMultiLiveRoom ," +
                "isAvatarLiveRoom = $isAvatarLiveRoom")
        val isShowOrWatch = RoomInfoManager.isShowOrWatch
        if (isShowOrWatch) {
            val showDataCenter = liveDC as LiveShowDataCenter
            // Only the room author's volume above 10 counts. It stamps the last-volume time and
            // may raise the recorded maximum audio bitrate: with a stored maximum of 48, a current
            // 64 replaces it, while 32 leaves 48.
            if (uid.toLong() == RoomInfoManager.authorUid && volume > 10) {
                showDataCenter.setLastVolumeTime(System.currentTimeMillis())

                //更新本场推流时，最大音频码率
                val audioVideoEngine = liveDC.audioVideoEngine
                if (audioVideoEngine != null) {
                    val audioBitrate = audioVideoEngine.getTransportAudioBitrate()
                    if (audioBitrate > showDataCenter.getMaxAudioBitrate()) {
                        showDataCenter.setMaxAudioBitrate(audioBitrate)
                    }
                }
            }
        }
        // This routing matches onStreamStateChange: direct to the room listener in multi-live or
        // avatar rooms, otherwise posted.
        if (isMultiLiveRoom || isAvatarLiveRoom) {
            liveDC.roomStreamListener?.onVolumeDetect(uid, volume)
        } else {
            manager.post {
                liveDC.streamListener.onVolumeDetect(uid, volume)
            }
        }
    }

    /**
     * Applies the stored voice and video states to the engine again without notifying listeners or
     * the co-host model. Video is applied by attaching or detaching the data center's video
     * processor, not through setPushVideo, and any exception is logged and reported rather than
     * thrown.
     */
    fun resetSdkMediaSwitch() {
        Logger.d(TAG, "resetSdkMediaSwitch voiceSwitch = " + voiceSwitch + " ,videoSwitch = " + videoSwitch + " ")
        try {
            liveDC.audioVideoEngine?.mute(voiceSwitch == State.STATE_OPEN)
            if (videoSwitch == State.STATE_OPEN) {
                liveDC.audioVideoEngine?.setVideoProcessor(liveDC.videoProcessor)
            } else {
                liveDC.audioVideoEngine?.setVideoProcessor(null)
            }
        } catch (e: Exception) {
            Logger.d(TAG, "resetSdkMediaSwitch , " + e.message)
            CrashReport.report(e)
        }
    }

    /**
     * Stores the reset target and then applies it; if the current state already matches, only the
     * reset target changes, because setVideoSwitch does nothing on an equal state.
     */
    fun setVideoSwitchInit(init: Boolean) {
        videoSwitchInit = if (init) State.STATE_OPEN else State.STATE_CLOSE
        setVideoSwitch(videoSwitchInit)
        Logger.d(TAG, "setVideoSwitchInit videoSwitch " + videoSwitch)
    }

    fun setVoiceSwitchInit(init: Boolean) {
        voiceSwitchInit = if (init) State.STATE_OPEN else State.STATE_CLOSE
        setVoiceSwitch(voiceSwitchInit)
        Logger.d(TAG, "setVoiceSwitchInit voiceSwitch " + voiceSwitch)
    }

    /**
     * These getters are read-only views of the current switch states, and the message handling
     * below compares incoming flags against them.
     */
    val isSoundSwitch: Boolean
        get() = soundSwitch == State.STATE_OPEN

    val isVideoSwitch: Boolean
        get() = videoSwitch == State.STATE_OPEN

    val isVoiceSwitch: Boolean
        get() = voiceSwitch == State.STATE_OPEN

    /*
       * 更新开关音频是否弹出提示框
       **/
    fun updateVideoOrVoiceSwitch(multiliveMsg: ConnectorSystem.MultiliveMsg, userInfo: Constant.UserInfo?) {
        // Any exception here, including a Gson parse failure, is logged and reported and leaves
        // the switches as they were. Nothing happens in show/watch mode, for messages about
        // another user, or for empty content.
        try {
            //排除自身
            val isShowOrWatch = RoomInfoManager.isShowOrWatch
            if (!isShowOrWatch) {
                if (multiliveMsg.userInfo != null && multiliveMsg.userInfo.uId == AccountUtils.currentUid()) { // 判断是自己收到了这条系统消息
                    if (!TextUtils.isEmpty(multiliveMsg.content)) {
                        // The JSON content is mapped onto VideoVoiceSwitch; a null result or a
                        // null userInfo ends the handling.
                        val vvs: VideoVoiceSwitch? = Gson().fromJson(multiliveMsg.content, VideoVoiceSwitch::class.java)
                        Logger.d(TAG, "updateVideoOrVoiceSwitch $vvs ,userInfo = $userInfo")
                        if (vvs == null || userInfo == null) return //数据错误 返回
                        // If either flag is true, the message is treated as an invitation that
                        // needs confirmation. When both are true, the dialog uses the video texts
                        // and video response, is stored in both dialog fields, and its countdown
                        // is kept only as videoTimerTask.
                        if (vvs.isVideo || vvs.isVoice) {//开麦 || 开视频  --> 即收到了被开出视频和声音的动作，弹出确认框
                            Logger.d(TAG, "收到被开视频的动作，弹出确认框")
                            try {
                                // A second invitation of the same kind is dropped while its dialog
                                // is showing. A video invitation still opens a new dialog when
                                // only a voice dialog is showing.
                                if (alertVideoDialog?.isShowing == true && vvs.isVideo) {
                                    Logger.d(TAG, "被开视频 时已有此人弹窗，不重复弹窗")
                                    return
                                } else if (alertVoiceDialog?.isShowing == true && vvs.isVoice) {
                                    Logger.d(TAG, "被开声音 时已有此人弹窗，不重复弹窗")
                                    return
                                }
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                            // The 30 here is the starting number of seconds shown, matching the 30
                            // * 1000 ms countdown below; onTick later rewrites the same text.
                            val alertMsg = StringUtils.format(manager.getString(if (vvs.isVideo)
                                R.string.video_invitation_alert_msg else R.string.uplive_audioroom_invitation_interaction_830), userInfo.userName, 30)
                            val uid = userInfo.uId
                            //被开了视频，弹出确认框
                            val alertDialog = manager.showAlert(
                                    manager.getString(if (vvs.isVideo) R.string.multi_video_open_invited_title else R.string.uplive_video_invitation_830),
                                    alertMsg,
                                    manager.getString(R.string.refuse),
                                    manager.getString(R.string.accept),
                                    DialogInterface.OnClickListener { _, _ ->
                                        Logger.d(TAG, "拒绝被开视频/声音")
                                        // A refusal has the agree flag false and sets the flag of
                                        // the invited media to 1; it goes to the manager's handler
                                        // as message 2087.
                                        val requestBuilder = RoomResponseMultiliveStatus.Request.newBuilder()
                                        requestBuilder.setRoomId(RoomInfoManager.getRoomId())
                                                .setCid(uid)
                                                .setAgreeFlag(false)
                                        if (vvs.isVideo) requestBuilder.videoFlag = 1
                                        else requestBuilder.voiceFlag = 1
                                        sendMsg(2087, requestBuilder.build())
                                    },
                                    DialogInterface.OnClickListener { _, _ ->
                                        Logger.d(TAG, "同意被开视频")
                                        val requestBuilder = RoomResponseMultiliveStatus.Request.newBuilder()
                                        requestBuilder.setRoomId(RoomInfoManager.getRoomId())
                                                .setCid(uid)
                                                .setAgreeFlag(true)
                                        // Accepting opens the matching local switch before the
                                        // response is sent, so listeners, the co-host model and
                                        // the engine are already updated when the reply goes out.
                                        if (vvs.isVideo) {
                                            requestBuilder.videoFlag = 1
                                            setVideoSwitch(if (vvs.isVideo) State.STATE_OPEN else State.STATE_CLOSE)
                                        } else {
                                            requestBuilder.voiceFlag = 1
                                            setVoiceSwitch(if (vvs.isVoice) State.STATE_OPEN else State.STATE_CLOSE)
                                        }
                                        sendMsg(2087, requestBuilder.build())
                                    }
                            )
                            // Removes any countdown still pending for this kind and points the
                            // dialog field at the new dialog, so the duplicate check above sees
                            // it.
                            if (vvs.isVideo) {
                                videoTimerTask?.let {
                                    (manager as? LiveManager)?.removeTimerTask(it)
                                    videoTimerTask = null
                                }
                                alertVideoDialog = alertDialog
                            }
                            if (vvs.isVoice) {
                                voiceTimerTask?.let {
                                    (manager as? LiveManager)?.removeTimerTask(it)
                                    voiceTimerTask = null
                                }
                                alertVoiceDialog = alertDialog
                            }
                            // The dialog cannot be cancelled, so it closes only through a button,
                            // the timeout, or a dismiss from elsewhere.
                            alertDialog.setCancelable(false)
                            // The timer ticks every 1000 ms for 30000 ms. Each tick shows the
                            // remaining whole seconds, so 12500 ms left shows 12.
                            val countDownTimer = LiveTimerManager.LiveTimerTask("voice_video_task", 0, 1000, null)
                            countDownTimer.setMillisInFuture(30 * 1000)
                            countDownTimer.setCountDownListener(object : LiveTimerManager.CountDownListener {
                                // On timeout, a refusal is sent, the dialog is closed if it is
                                // still up, and the task removes itself from the timer manager.
                                override fun onFinish() {
                                    Logger.d(TAG, "超时自动拒绝被开视频")
                                    val requestBuilder = RoomResponseMultiliveStatus.Request.newBuilder()
                                    requestBuilder.setRoomId(RoomInfoManager.getRoomId())
                                            .setCid(uid)
                                            .setAgreeFlag(false)
                                    if (vvs.isVideo) requestBuilder.videoFlag = 1
                                    else requestBuilder.voiceFlag = 1
                                    sendMsg(2087, requestBuilder.build())
                                    // The dialog is not dismissed once its activity is finishing.
                                    if (!manager.context.isFinishing && alertDialog.isShowing) {
                                        alertDialog.dismiss()
                                    }
                                    (manager as? LiveManager)?.removeTimerTask(countDownTimer)
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    if (!manager.context.isFinishing) {
                                        alertDialog.setMessage(StringUtils.format(manager.getString(if (vvs.isVideo)
                                            R.string.video_invitation_alert_msg else R.string.uplive_audioroom_invitation_interaction_830), userInfo.userName, millisUntilFinished / 1000))
                                    }
                                }
                            })
                            // Every way the dialog can close ends here: the tracked timer of that
                            // kind is removed and its dialog field is cleared, so the next
                            // invitation of that kind is no longer blocked.
                            alertDialog.setOnDismissListener {
                                if (vvs.isVideo) {
                                    (manager as? LiveManager)?.removeTimerTask(videoTimerTask)
                                    alertVideoDialog = null
                                } else {
                                    (manager as? LiveManager)?.removeTimerTask(voiceTimerTask)
                                    alertVoiceDialog = null
                                }
                            }
                            (manager as? LiveManager)?.addTimerTask(countDownTimer)
                            if (vvs.isVideo) videoTimerTask = countDownTimer else voiceTimerTask = countDownTimer
                        } else {
                            // A flag of 0 means the message does not concern that media. A change
                            // is applied, with a toast naming the user, only when it differs from
                            // the current switch; voice follows the same rule in
                            // updateVoiceSwitch.
                            if (vvs.videoFlag != 0 && isVideoSwitch != vvs.isVideo) {
                                setVideoSwitch(if (vvs.isVideo) State.STATE_OPEN else State.STATE_CLOSE)
                                manager.showToastSys(StringUtils.format(manager.getString(R.string.multi_video_close_for_user_new), userInfo.userName))
                            }
                            updateVoiceSwitch(vvs, userInfo)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "updateVideoOrVoiceSwitch , " + e.message)
            CrashReport.report(e)
        }
    }

    /**
     * The toast text is chosen from the switch state after the change, so turning the voice on
     * shows the open message.
     */
    private fun updateVoiceSwitch(videoVoiceSwitch: VideoVoiceSwitch, userInfo: Constant.UserInfo) {
        if (videoVoiceSwitch.voiceFlag != 0 && isVoiceSwitch != videoVoiceSwitch.isVoice) {
            setVoiceSwitch(if (videoVoiceSwitch.isVoice) State.STATE_OPEN else State.STATE_CLOSE)
            manager.showToastSys(StringUtils.format(manager.getString(if (isVoiceSwitch)
                R.string.multi_voice_open_for_user_new else R.string.multi_voice_close_for_user_new), userInfo.userName))
        }
    }

    /**
     * Builds a handler message from the code and payload and sends it through the page manager.
     */
    private fun sendMsg(what: Int, o: Any) {
        manager.sendMessage(manager.obtainMessage(what, o))
    }

    /**
     * Both resets go back to the last recorded init value, or OPEN if none was recorded, and do
     * nothing when the switch already matches.
     */
    fun resetVideoSwitch() {
        setVideoSwitch(videoSwitchInit)
    }

    fun resetVoiceSwitch() {
        setVoiceSwitch(voiceSwitchInit)
    }

    /**
     * Sound has no init value, so its reset is always OPEN.
     */
    fun resetsSoundSwitch() {
        setSoundSwitch(State.STATE_OPEN)
    }
}
