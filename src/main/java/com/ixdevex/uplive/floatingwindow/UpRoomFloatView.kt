/*
 * Floating window view for a live room: it picks a float holder from the current room mode, adds
 * the holder's content view and sets the window's vertical limit from the holder's height.
 * initView builds a chat-room listener that reacts to multi-live PK messages for the current room.
 * It updates or clears the PK state in LiveBaseUtil, stops or restarts the player, and then, on
 * the UI thread, tears down the holder and rebuilds it through changePlayType. For rooms that are
 * not voice rooms, player events from EventBus are passed to the holder. destroy and detaching
 * from the window both call release, which removes the view, releases the holder and clears the
 * shared room and play state.
 */
package com.ixdevex.uplive.floatingwindow

import android.content.Context
import android.text.TextUtils
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.chatroom.ChatRoomManager
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.BaseFloatHolder
import unnamed.ChatRoomListener
import unnamed.ChatRoomMessage
import unnamed.ChatRoomSession
import unnamed.CollectionUtils2
import unnamed.CrimStatus
import unnamed.EventBusUtils
import unnamed.Logger
import unnamed.PkStatusParser
import unnamed.PlayerEventHolder
import com.ixdevex.uplive.live.floatingwindow.VideoMultiFloatHolder as RoomFloatViewHolder
import unnamed.VideoFloatHolder
import unnamed.VideoPkFloatHolder
import unnamed.VoiceFloatHolder

/**
 * 悬浮房间窗口View
 */
class UpRoomFloatView : BaseUpFloatView, android.view.View.OnClickListener {

    /** A float holder's close button: the floating window closes. */
    override fun onClick(v: android.view.View?) {
        FloatingWindowManager.getInstance().close()
    }

    /**
     * Holder for the current mode, replaced by each changePlayType; while it is null the size
     * getters return 0.
     */
    private var viewHolder: BaseFloatHolder? = null

    private fun getFloatViewHolder(): BaseFloatHolder {
        val context = context
        // The checks run in order: room mode wins over video PK, then voice or voice-room mode,
        // and any other mode falls back to the plain video holder.
        return when {
            LiveBaseUtil.isRoomMode() -> RoomFloatViewHolder(context)
            LiveBaseUtil.isVideoPkMode() -> VideoPkFloatHolder(context)
            LiveBaseUtil.isVoiceMode() || LiveBaseUtil.isVoiceRoomMode() -> VoiceFloatHolder(context)
            else -> VideoFloatHolder(context)
        }
    }

    /**
     * Construction logs an analytics event and subscribes to EventBus; only destroy unsubscribes.
     */
    constructor(context: Context) : super(context) {
        AnalyticsTracker.onEvent("window_notification_show")
        EventBusUtils.registerIfAbsent(this)
    }

    override fun changePlayType() {
        Logger.d(TAG, "changePlayType.roomType=${LiveBaseUtil.roomType}")
        val floatViewHolder = getFloatViewHolder()
        // viewHolder is set before yMax is computed because getFloatWindowHeight reads the new
        // holder. Callers that rebuild must first remove old views and release the old holder, as
        // the PK handlers do.
        viewHolder = floatViewHolder
        floatViewHolder.attach(this)
        addView(floatViewHolder.getContentView())
        // Example: a screen height of 2000, a bottom bar of 150 and a float height of 400 give
        // yMax = 1450.
        yMax =
            CollectionUtils2.getScreenHeight(context) - context.resources.getDimensionPixelSize(R.dimen.main_bottom_height) - getFloatWindowHeight()
        viewHolder?.show()
    }

    override fun destroy() {
        super.destroy()
        EventBusUtils.unregister(this)
        release()
    }

    override fun initView() {
        super.initView()
        // The listener is assigned before the first changePlayType and before it is registered
        // with ChatRoomManager.
        crListener = object : ChatRoomListener {
            override fun onReceiveStatus(crimStatus: CrimStatus?) {
                Logger.d(TAG, "chatroom.receiveStatus crimStatus $crimStatus")
            }

            override fun onReceiveError(chatRoomSession: ChatRoomSession?, chatRoomMessage: ChatRoomMessage?) {
                Logger.d(
                    TAG,
                    "chatroom.receiveError type ${chatRoomMessage?.type} message ${chatRoomMessage?.message}"
                )
            }

            override fun onReceive(
                chatRoomSession: ChatRoomSession?,
                chatRoomMessage: ChatRoomMessage?
            ) {
                // Messages of other rooms are skipped; room id 0 is always accepted
                if (chatRoomMessage?.gMessage == null
                    || (chatRoomMessage.gMessage?.getRoomId() != 0L
                            && LiveBaseUtil.roomId != 0L
                            && chatRoomMessage.gMessage?.getRoomId() != LiveBaseUtil.roomId)
                ) return

                Logger.d(TAG, "chatroom.receive.type=${chatRoomMessage.type}")
                when (chatRoomMessage.type) {
                    // multi-live message
                    47 -> {
                        // The body is cast to MultiliveMsg only for message type 47.
                        val notifyMsg =
                            (chatRoomMessage.body as ConnectorSystem.MultiliveMsg)
                        Logger.d(TAG, "chatroom.receive.multi.type=${notifyMsg.getType()}")
                        when (notifyMsg.getType()) {
                            // PK start
                            50 -> {
                                notifyMsg.getContent()?.let {
                                    if (TextUtils.isEmpty(it)) {
                                        // This return leaves onReceive entirely, not just the let
                                        // block.
                                        return
                                    }
                                    val pkStatus = PkStatus()
                                    PkStatusParser.parseContentToPkStatus(
                                        LiveBaseUtil.roomId,
                                        LiveBaseUtil.anchorUid,
                                        pkStatus,
                                        it
                                    )
                                    // Only a status that is actually in PK changes anything. The
                                    // player stops at once on the receiving thread, while the
                                    // rebuild is posted to the UI thread, and both happen only
                                    // when httpFlvUrl is non-null.
                                    if (pkStatus.isPking) {
                                        LiveBaseUtil.httpFlvUrl?.let {
                                            LivePlayerDelegate.stop()
                                            TaskScheduler.getInstance().runOnUiThread { handlePKStart(pkStatus) }
                                        }
                                        Logger.d(
                                            TAG,
                                            "pkmsg handlePKStartMsg pkStatus $pkStatus httpFlvUrl=${LiveBaseUtil.httpFlvUrl}"
                                        )
                                    }
                                }
                            }
                            // PK finished by the other side
                            81 -> {
                                Logger.d(
                                    TAG,
                                    "pkmsg handlePKFinishByOtherMsg httpFlvUrl=${LiveBaseUtil.httpFlvUrl}"
                                )
                                // The PK state is cleared even when there is no URL; with a URL,
                                // playback restarts from it and the layout is rebuilt.
                                LiveBaseUtil.clearPkStatus()
                                LiveBaseUtil.httpFlvUrl?.let {
                                    LivePlayerDelegate.setDataSource2(it)
                                    TaskScheduler.getInstance().runOnUiThread { handlePKFinishByOther() }
                                }

                            }
                            // PK finished
                            60, 70 -> {
                                notifyMsg.getContent()?.let {
                                    if (TextUtils.isEmpty(it)) {
                                        return
                                    }
                                    val pkStatus = PkStatus()
                                    PkStatusParser.parseContentToPkStatus(
                                        LiveBaseUtil.roomId,
                                        LiveBaseUtil.anchorUid,
                                        pkStatus,
                                        it
                                    )
                                    Logger.d(
                                        TAG,
                                        "pkmsg handlePKFinishMsg pkStatus $pkStatus httpFlvUrl=${LiveBaseUtil.httpFlvUrl}"
                                    )
                                    // Type 70 ends the PK only when uiDestroy is set, and type 60
                                    // only when there is no punishment; e.g. a type 60 message
                                    // with a punishment keeps the PK state and layout.
                                    if ((notifyMsg.getType() == 70 && pkStatus.uiDestroy)
                                        || ((notifyMsg.getType() == 60) && !pkStatus.isHasPunish)
                                    ) {
                                        LiveBaseUtil.clearPkStatus()
                                        LiveBaseUtil.httpFlvUrl?.let { it ->
                                            LivePlayerDelegate.setDataSource2(it)
                                            TaskScheduler.getInstance().runOnUiThread { handlePKFinish() }
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

            // A status of 1 is logged as disconnected and any other value as connected.
            override fun onConnectStatus(i: Int) {
                Logger.d(
                    TAG,
                    "chatroom connect status: ${i} 状态 = ${if (i == 1) "断开" else "连接"}"
                )
            }

            // The new PK status is stored before changePlayType, so the holder is chosen after the
            // update.
            private fun handlePKStart(pkStatus: PkStatus) {
                removeAllViews()
                viewHolder?.release()
                LiveBaseUtil.updatePkStatus(pkStatus)
                changePlayType()
            }

            // The PK state was already cleared in onReceive, so this only rebuilds the holder.
            private fun handlePKFinishByOther() {
                removeAllViews()
                viewHolder?.release()
                changePlayType()
            }

            // Same rebuild as handlePKFinishByOther; onReceive cleared the state before posting
            // it.
            private fun handlePKFinish() {
                removeAllViews()
                viewHolder?.release()
                changePlayType()
            }

        }
        Logger.d(
            TAG,
            "initView.roomType=${LiveBaseUtil.roomType}, crListener=$crListener"
        )
        changePlayType()
        // The listener is registered only after the first holder has been built.
        ChatRoomManager.getInstance().addChatRoomListener(crListener)
    }

    override fun getFloatWindowHeight(): Int {
        return viewHolder?.getFloatHeight() ?: 0
    }

    override fun getFloatWindowWidth(): Int {
        return viewHolder?.getFloatWidth() ?: 0
    }

    /**
     * Runs from both destroy and onDetachedFromWindow, so it can run more than once for one view.
     */
    fun release() {
        removeFloatView()
        viewHolder?.release()
        LiveBaseUtil.clearRoomInfo()
        LiveBaseUtil.resetPlayState()
        Logger.file(TAG, "release")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow")
        release()
    }

    /**
     * Delivered on the main thread. A null liveListModel counts as not a voice room because the
     * check is != true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccess(event: PlayerEventHolder) {
        if (LiveBaseUtil.liveListModel?.isVoiceFlag != true) {
            when (event.event) {
                LivePlayerDelegate.PlayerEvent.ERROR -> {
                    viewHolder?.onPlayError()
                }
                LivePlayerDelegate.PlayerEvent.RENDER_START -> {
                    // Render start is passed an empty string.
                    viewHolder?.onRenderStart("")
                }
                else -> {
                }
            }
        }
    }

    companion object {
        private const val TAG = "UpRoomFloatView"
    }
}
