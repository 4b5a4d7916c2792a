/*
 * Runs the room author's live speech translation: a chat message can open the translation view,
 * results from the translation engine are sent on to the chat, and each change of state is
 * reported to the server. Reports go out as message 2017 carrying a MallTranslateAction request,
 * and its op type tells which action it is. The private flags stop a report from being resent once
 * the server has confirmed it; translateActionResponse sets or clears them when the answer
 * arrives. A timestamp is refreshed on every result, so checkTranslateFunction can declare
 * translation failed after two minutes without one.
 */
package com.ixdevex.uplive.live.manager

import android.content.DialogInterface
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.pptranslate.TranslateResultListener
import com.ixdevex.pptranslate.TranslateResultModel
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.TransActionResponse
import com.ixdevex.uplive.live.translate.TranslateOpenEvent
import com.ixdevex.uplive.proto.MallTranslateAction
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.ChatMessageSender
import unnamed.DeviceUtils
import unnamed.EventBus
import unnamed.LiveBaseDataCenter
import unnamed.Logger
import unnamed.PageManager

/**
 * Receives the translation engine's callbacks. liveManager is used for messages, delayed posts and
 * dialogs; liveDC supplies the holder, the translate view and the voice controller.
 */
class TranslateManager(val liveManager: PageManager, val liveDC: LiveBaseDataCenter) : TranslateResultListener {

    /**
     * Builds a report for the current room in which only the op type changes: the error path
     * passes 5, success passes 2 and close passes 6. The room id is narrowed to Int by toInt().
     */
    private fun buildTranslateActionRequest(type: Int): MallTranslateAction.Request {
        return MallTranslateAction.Request.newBuilder()
                .setOpType(type)
                .setRid(RoomInfoManager.getAuthorUid())
                .setRoomId(RoomInfoManager.getRoomId().toInt())
                .setSysLanguage(DeviceUtils.getSystemLanguage())
                .build()
    }

    //------------------------------------------ private func ----------------------------------------------
    private fun notifyServerTransError() {
        // Skipped once the server has confirmed an error report; until then every call sends
        // again, while the toast appears at most once between resets.
        if(!hasTellServerTransError){
            if (!hasShowTransErrorHint) {
                liveDC.showToastShort(R.string.live_trans_show_error)
                hasShowTransErrorHint = true
            }
            Logger.d("live_translate", "主播端翻译功能出错,上报server")
            liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateActionRequest(5)))
        }
    }

    private fun notifyServerTransSuccess() {
        // Called on every successful result, so op type 2 is sent each time until
        // translateActionResponse sets hasTellServerTransSuccess.
        if(!hasTellServerTransSuccess){
            Logger.d("live_translate", "主播端翻译开启成功,上报server")
            liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateActionRequest(2)))
        }
    }

    /**
     * Restores every flag to its start state so a new session can show the toast and send both
     * reports again; lastTransTime is left as it is.
     */
    private fun resetStatus() {
        isTranslating = false
        hasTellServerTransError = false
        hasShowTransErrorHint = false
        hasTellServerTransSuccess = false
    }
    //------------------------------------------ private func ----------------------------------------------

    var isTranslating = false
    /**
     * Blocks both notifyServerTransError and the timeout in checkTranslateFunction while set;
     * resetStatus clears it.
     */
    private var hasTellServerTransError = false
    /**
     * Keeps the error toast to once between resets.
     */
    private var hasShowTransErrorHint = false
    /**
     * Set only when the server confirms op type 2, which stops further success reports.
     */
    private var hasTellServerTransSuccess = false

    /**
     * Acts only while isTranslating is true. If the last result came at t and the time now is t +
     * 120001 ms, the gap exceeds TRANSLATE_CHECK_TIME, so the view is torn down and the error is
     * reported. Because of Math.abs, a clock that jumps back by more than two minutes also counts
     * as a timeout.
     */
    fun checkTranslateFunction() {
        if (isTranslating) {
            //超过检查时间仍未收到翻译结果，视为翻译异常
            if (Math.abs(System.currentTimeMillis() - lastTransTime
                    ) > TRANSLATE_CHECK_TIME && !hasTellServerTransError
                    ) {
                Logger.d("live_translate", "主播翻译异常,通知server")
                setTranslationUnable()
            }
        }
    }

    /**
     * 判断是否主播，根据是否收到翻译消息来决定是否开启翻译功能
     * @param msg
     */
    fun handleMsgTranslate(msg: LiveMsgModel?) {
        // The holder receives every message, including null ones and those seen by non-authors;
        // the rest of the method runs only for the room author.
        liveDC.liveHolder().onTranslateMessage(msg)
        if (msg != null && msg?.message != null && RoomInfoManager.isRoomAuthor()) {
            try {
                // Any other message type makes the cast throw; the catch below logs the exception
                // and the message is dropped.
                when ((msg.message as ConnectorUser.UserMultiLang).translationType) {
                    1 -> {
                        Logger.d("live_translate", "主播端收到开启翻译消息  ${if (isTranslating) "当前正在翻译" else "当前未开启翻译,去开启翻译"}")
                        // Refreshing the timestamp first gives the engine a full two minutes
                        // before a timeout. This happens even when openTranslate returns without
                        // doing anything because a session is already running.
                        lastTranslateTimeRecord()
                        openTranslate()
                    }
                    2 -> {
                        Logger.d("live_translate", "主播端收到翻译关闭消息,关闭当前翻译")
                        liveDC.showToastShort(R.string.live_trans_show_close_hint)
                        // Hides the view and reports op type 6; the flags are reset only when the
                        // server confirms.
                        onTranslateShowSwitch(false)
                        liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateActionRequest(6)))
                        Logger.d("live_translate", "主播端收到翻译关闭消息,关闭当前翻译成功,上报server")
                    }
                    // Type 5 is only logged and changes no state.
                    5 -> {
                        Logger.d("live_translate", "主播端收到某人翻译关闭消息,刷新当前语言列表")
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Sends op type 5 only when a session is active, then clears isTranslating at once without
     * waiting for the server.
     */
    fun onAuthorQuit() {
        Logger.d("live_translate", "onAuthorDestroy isTranslating " + isTranslating)
        if (isTranslating) {
            liveManager.sendMessage(liveManager.obtainMessage(2017, buildTranslateActionRequest(5)))
            isTranslating = false
        }
    }

    override fun onSpeechPrepared() {
        Logger.d("live_translate", "TranslateManager.onSpeechPrepared")
    }

    override fun onUttranceEnd() {

    }

    /**
     * Each partial result counts as activity for the timeout check.
     */
    override fun onInterimResult(resultStr: String?) {
        lastTranslateTimeRecord()
        if (liveDC.liveHolder() != null && liveDC.liveHolder().translateView() != null) {
            liveDC.liveHolder().translateView().showInterimResult(resultStr)
        }
    }

    override fun onTranslateResult(resultModel: TranslateResultModel) {
        Logger.d("live_translate", "onTranslateResult ${resultModel.responseCodeValue} ${ResultResponse.Code.forNumber(resultModel.responseCodeValue)} ${resultModel.resultMap}")
        // Success needs code SC_SUCCESS and a non-empty result map. A success code with an empty
        // map falls to the else branch, where neither error code matches, so nothing happens.
        if (resultModel.responseCodeValue == ResultResponse.Code.SC_SUCCESS.number
                && resultModel.resultMap != null
                && !resultModel.resultMap.isEmpty()) {
            isTranslating = true
            lastTranslateTimeRecord()
            ChatMessageSender.sendTranslateResult(resultModel.resultMap, liveManager)
            notifyServerTransSuccess()
        } else if (resultModel.responseCodeValue != -1) {
            if (resultModel.responseCodeValue == 16777215) {
                notifyServerTransError()
            } else if (resultModel.responseCodeValue == ResultResponse.Code.SC_SMS_TXT_TRANSLATION_NO_TARGET_LANGUAGE.number) {
                // With no target language, the view is hidden and the language dialog closed
                // without any report to the server.
                onTranslateShowSwitch(false)
                //如果没有需要翻译的语种 关闭语种设置弹出框
                liveDC.liveHolder().translateView().dismiss()
            }
        }

    }

    override fun onUnavailable() {
        Logger.d("live_translate", "主播端翻译功能不可用")
        // Runs the teardown through liveManager's queue instead of inside the engine callback, and
        // reaches this instance through liveDC.translateManager().
        liveManager.post(Runnable {
            liveDC.translateManager().setTranslationUnable()
        })
    }

    /**
     * 开启翻译功能
     *
     */
    fun openTranslate() {
        Logger.d("live_translate", "openTranslate isTranslating $isTranslating")
        // Further open requests do nothing while a session is active.
        if (!isTranslating) {
            // With the microphone off, the user is asked first. Either button opens translation
            // after 500 ms; only the second listener also switches the voice on.
            if (!liveDC.voiceController().isVoiceSwitch) {//如果麦克风保持关闭，然后要开启提示框
                Logger.d("live_translate", "openTranslate hint  open voice")
                liveManager.showAlert(R.string.hint,
                        R.string.live_trans_open_show_hint,
                        R.string.cancel,
                        R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            liveManager.postDelayed({
                                onTranslateShowSwitch(true)
                                liveDC.liveHolder().translateView().show()
                                isTranslating = true
                            }, 500)
                        },
                        DialogInterface.OnClickListener { dialog, which ->
                            //打开麦克风
                            liveDC.voiceController().onVoiceSwitch()
                            liveManager.postDelayed({
                                onTranslateShowSwitch(true)
                                liveDC.liveHolder().translateView().show()
                                isTranslating = true
                            }, 500)
                        })
            } else {
                Logger.d("live_translate", "openTranslate open ")
                onTranslateShowSwitch(true)
                liveDC.liveHolder().translateView().show()
                isTranslating = true
            }
        }
    }


    /**
     * 主播端：翻译功能发生异常，设置状态为不可用
     * 1.翻译功能被修改为不可用
     * 2.上传server修改状态为不可用
     */
    fun setTranslationUnable() {
        // Hides the view first, then sends op type 5 unless the server has already confirmed an
        // error report.
        onTranslateShowSwitch(false)
        liveDC.liveHolder().translateView().dismiss()
        notifyServerTransError()
    }

    fun translateActionResponse(response: TransActionResponse?) {
        if (response != null) {
            liveDC.liveHolder().onTranslateActionResponse(response)
            // Only successful answers change the flags; a failed answer reaches only the holder,
            // so the next trigger sends the report again.
            if (response?.request != null && ResultResponse.Code.SC_SUCCESS == response.code) {
                when (response.request.opType) {
                    5 -> {
                        if(ResultResponse.Code.SC_SUCCESS == response.code){
                            hasTellServerTransError = true
                            // resetStatus also clears isTranslating, so after a confirmed error a
                            // new open message can start translation again.
                            resetStatus()
                            Logger.d("live_translate", "主播端翻译功能异常上报成功")
                        }
                    }
                    2 -> {
                        if(ResultResponse.Code.SC_SUCCESS == response.code) {
                            hasTellServerTransSuccess = true
                            Logger.d("live_translate", "主播翻译开启成功,上报server成功")
                        }
                    }
                    6 -> {
                        Logger.d("live_translate", "主播端收到关闭消息上报server成功")
                        // A confirmed close clears every flag in the same way.
                        resetStatus()
                    }
                }
            }
        }
    }

//------------------------------------------------ 数据展示 监控 ---------------------------------------------------------
    private var lastTransTime: Long = 0L

    /**
     * 2 * 60 * 1000 = 120000 ms.
     */
    private val TRANSLATE_CHECK_TIME = 2 * 60 * 1000L//超过2分钟没收到翻译 则结束翻译功能

    /**
     * Updates the data center's display state and posts a TranslateOpenEvent; it never changes
     * isTranslating.
     */
    fun onTranslateShowSwitch(isTranslate: Boolean) {
        Logger.d("live_translate", "onTranslateShowSwitch isTranslate $isTranslate")
        liveDC.switchTranslateShow(isTranslate)
        EventBus.post(TranslateOpenEvent(this, isTranslate))
    }

    fun lastTranslateTimeRecord() {
        // Wall-clock time, which checkTranslateFunction compares against the current time.
        lastTransTime = System.currentTimeMillis()

    }
}
