/*
 * Decides, when the holder is asked through shouldTakePress, whether to interrupt leaving a live
 * room with a prompt to follow the author, and builds and shows that dialog. Three things count as
 * engagement: a two-minute timer posted on the manager, SendText events from the event bus, and
 * outside writes to hasBuyGift. Following the author cancels the timer. The per-author
 * FollowHintRecord is loaded off the main thread in initViews and keeps the prompt to once per
 * day. The dialog view is inflated on a background thread and wired up in a post through the
 * manager, and rotation drops the cached dialog so the next one matches the new orientation.
 */
package com.ixdevex.uplive.live.dc.holder

import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.FollowRequest
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.SendText
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.model.db.FollowHintRecord
import com.ixdevex.uplive.model.db.LiveListModel
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.DialogFactory
import unnamed.FeatureFlags
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.PageManager
import org.greenrobot.eventbus.Subscribe
import unnamed.TimeFormatUtils

/**
 * It's a Module only for exit room with follow hint
 */
class FollowHintExit(manager: PageManager?) : BaseLiveHolder(manager) {

    /**
     * Public, and never set to true in this class, so callers raise it; it counts the same as the
     * watch timer or a sent message.
     */
    var hasBuyGift = false
    private var hasWatchTwoMin = false
    private var hasSendMsg = false
    private var dialog: Dialog? = null
    private var sdAvater: PPImageView? = null
    private var tvName: TextView? = null
    /**
     * Stays null until the background load in initViews finishes, and null lets the day check
     * pass.
     */
    var record: FollowHintRecord? = null

    val TAG = "followHintExit"

    /**
     * Setting false does not restart the timer, so the watch flag can only still come from a timer
     * that was already pending.
     */
    var hasAttention = false
        set(value) {
            field = value
            //如果关注直接关闭统计时间
            if (value) {
                manager.removeCallbacks(watchRunable)
            }
        }

    /**
     * Returns true only when the dialog was launched. Author-as-audience, guest, live-house room
     * and already-following each veto it in that order. Otherwise some engagement flag must be set
     * and the record must be missing or not from today. For example, two minutes watched with a
     * record from yesterday shows the dialog and returns true, while the same case with a record
     * from today returns false.
     */
    private fun showAttentionPopIfNeed(): Boolean {
        return when {
            RoomInfoManager.isAuthorAsAudience() -> false
            AccountUtils.isGuest() -> false
            RoomInfoManager.isLiveHouse() -> false
            hasAttention -> false
            (hasBuyGift || hasWatchTwoMin || hasSendMsg) && (record == null || !TimeFormatUtils.isToday(record?.time ?: 0L)) -> {
                // A finishing activity gets no dialog, and false lets the exit go on.
                if (manager.getContext().isFinishing) false else {
                    initFollowDialogAndShow()
                    true
                }
            }
            else -> false
        }
    }

    private var watchRunable = Runnable {
        hasWatchTwoMin = true
    }

    /**
     * Removing first leaves at most one pending timer, so each call restarts the full 2 * 60 *
     * 1000 = 120 000 ms window.
     */
    private fun startCountDown() {
        manager.removeCallbacks(watchRunable)
        manager.postDelayed(watchRunable, 2 * 60 * 1000)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        startCountDown()
        // The record read runs on a background thread bound to the lifecycle owner.
        BackgroundExecutor.getInstance().executeOnLifecycle(manager?.lifecycleOwner, {
            record = FeatureFlags.getFollowHintRecord(authorUid)
        })
    }

    override fun onLandscape() {
        super.onLandscape()
        // The cached dialog was built for the old orientation, since createDialog takes
        // isLandscape, so clearing it makes initDialogAndShow build a new one.
        dialog = null
    }

    override fun onPortrait() {
        super.onPortrait()
        dialog = null
    }

    override fun onRoomChange(liveListModel: LiveListModel?) {
        super.onRoomChange(liveListModel)
        startCountDown()
        // This only takes effect once the dialog view exists. It passes "_50_50" to resize, while
        // building the dialog uses "_100_100".
        sdAvater?.setImageURI(ImageUrlUtils.resize(liveListModel?.avatar, "_50_50"))
    }

    /**
     * Clears the engagement flags and the timer, but leaves hasAttention and record as they are.
     */
    override fun release() {
        super.release()
        manager.removeCallbacks(watchRunable)
        hasBuyGift = false
        hasWatchTwoMin = false
        hasSendMsg = false
    }

    override fun setRoomInfo(roomInfo: RoomInfoModel?) {
        super.setRoomInfo(roomInfo)
        authorAvatar?.let {
            sdAvater?.setImageURI(ImageUrlUtils.resize(authorAvatar, "_50_50"))
        }
        tvName?.text = authorUserName
    }

    private fun initFollowDialogAndShow() {
        initDialogAndShow()
    }

    private fun initDialogAndShow() {
        Logger.debug(TAG, "initDialogAndShow")
        // Only the first call builds the dialog, and later calls reuse it until a rotation clears
        // it.
        if (null == dialog) {
            BackgroundExecutor.getInstance().executeOnBackgroundThread {
                try {
                    val view: View = LayoutInflater.from(manager.getContext()).inflate(R.layout.attention_hint_dialog, null)
                    if (!manager.context.isFinishing) {
                        Logger.debug(TAG, "initDialogAndShow inflate finish")
                        // Dialog creation, the listeners and show run on the main thread through
                        // manager.post, and only the inflate runs in the background.
                        manager.post {
                            dialog = DialogFactory.createDialog(view, manager.getContext(), this.isLandscape())
                            sdAvater = view.findViewById(R.id.sdAvater)
                            tvName = view.findViewById(R.id.tvName)
                            dialog!!.setCanceledOnTouchOutside(true)
                            // Quit stops the player, calls markFollowHintShown off the main
                            // thread, sends message 1002 to the manager and dismisses the dialog.
                            view.findViewById<View>(R.id.tvQuit).setOnClickListener {
                                LivePlayerDelegate.stop()
                                BackgroundExecutor.getInstance().executeOnBackgroundThread {
                                    FeatureFlags.markFollowHintShown(authorUid)
                                }
                                manager.sendEmptyMessage(1002)
                                dialog?.dismiss()
                            }
                            // Follow-and-quit does the same marking, then calls followAuthor with
                            // the follow-and-quit type, and it does not stop the player here.
                            view.findViewById<View>(R.id.tvFollowAndQuit).setOnClickListener {
                                BackgroundExecutor.getInstance().executeOnBackgroundThread {
                                    FeatureFlags.markFollowHintShown(authorUid)
                                }
                                followAuthor(FollowRequest.TYPE_FOLLLOW_AND_QUIT)
                                dialog?.dismiss()
                            }
                            when {
                                // The room info avatar wins, and the live list avatar is used only
                                // as a fallback. If neither exists, the image is left unset.
                                !TextUtils.isEmpty(authorAvatar) -> sdAvater?.setImageURI(ImageUrlUtils.resize(authorAvatar, "_100_100"))
                                !TextUtils.isEmpty(liveListModel?.avatar) -> sdAvater?.setImageURI(ImageUrlUtils.resize(liveListModel.avatar, "_100_100"))
                            }
                            tvName?.text = authorUserName
                            dialog?.show()
                            Logger.debug(TAG, "initDialogAndShow show dialog")
                        }
                    }
                } catch (e: Exception) {
                    Logger.debug(TAG, "initDialogAndShow infalte error $e")
                }
            }
        } else {
            dialog?.show()
        }
    }

    /**
     * Opts into event-bus registration, which onEvent needs in order to receive SendText.
     */
    override fun canRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SendText) {
        hasSendMsg = true
    }

    /**
     * The result is whether showAttentionPopIfNeed launched the follow prompt.
     */
    override fun shouldTakePress(): Boolean {
        return showAttentionPopIfNeed()
    }
}
