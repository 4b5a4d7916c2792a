/*
 * Shows a bottom popup when another anchor invites this room into a multi-person PK, and sends the
 * answer through the multi-PK API. An incoming message enters through onReceiveInvite. In
 * game-mode rooms it is refused at once. Otherwise showInvitedPop checks the invite against
 * RoomInfoManager.multiPk, fills in the inviter's details, shows the popup and starts a countdown
 * runnable that refuses the invite when time runs out. Accepting and refusing both call
 * replyInvite, and their callbacks close the popup, stop the countdown and update the shared
 * multi-PK state in RoomInfoManager.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.MultiPkResponse
import com.ixdevex.uplive.live.utils.MultiPkUtils
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.ixdevex.uplive.widget.ShapeTextView

import java.util.Locale

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.SafeClickListener

/**
 * Borrows the select holder's manager, and anchors the popup on that holder's view.
 */
class LiveMultiPkInvitedHolder(val mSelectHolder: LivePkTypeSelectHolder) : BaseLiveHolder(mSelectHolder.manager) {
    /**
     * Built once by initInvitedPop, together with contentView, and reused for every later invite.
     */
    private var invitedPop: PopupWindow? = null
    /**
     * Seconds left before the automatic refusal; startInviteCountDown sets it back to 10 for each
     * new invite.
     */
    private var inviteLeftTime = 10
    /**
     * Replaced on every showInvitedPop call, so replies always target the most recent inviter.
     */
    private var inviteInfo: MultiPkResponse? = null
    private var contentView: View?=null

    /**
     * Null when manager is not a BaseLiveManager; accept and reject then send nothing.
     */
    private val baseLiveManager: BaseLiveManager?
        get() = if (manager is BaseLiveManager) manager as BaseLiveManager else null

    /**
     * startInviteCountDown posts the first tick immediately, so the button first reads 9. It drops
     * by one each second and reaches 0 about nine seconds after the popup appears.
     */
    var invitedRunnable: Runnable = object : Runnable {
        override fun run() {
            inviteLeftTime--
            contentView?.findViewById<Button>(R.id.btnReject)?.let {
                it.text = String.format(Locale.US, manager.getString(R.string.live_pk_reject_invite), inviteLeftTime)
            }

            if (inviteLeftTime > 0) {
                manager.postDelayed(this, 1000)
            } else {
                // Passes false so a failed automatic refusal shows no error toast.
                rejectInvite(false)
                dismissPop()
                manager.removeCallbacks(this)
            }
        }
    }

    fun onReceiveInvite(msg: LiveMsgModel) {
        // Game-mode rooms never see the popup and refuse with the default toast on failure.
        if (!RoomInfoManager.isGameModeRoom()) {
            showInvitedPop(msg)
        } else {
            inviteInfo = msg.multiPk
            rejectInvite()
        }
    }

    fun showInvitedPop(msgModel: LiveMsgModel?) {
        if (msgModel == null || msgModel.message == null) {
            return
        }
        // The cast requires the message to be a MultiliveMsg; its content is checked below before
        // anything is shown.
        val multiliveMsg = msgModel.message as ConnectorSystem.MultiliveMsg
        Logger.d("pkmsg","showInvitedPop multiliveMsg = ${multiliveMsg.content} oldVersion=${RoomInfoManager.multiPk.pkInfo.multiVersion} isUserConference=${mSelectHolder.roomConfig?.isUserConference}")
        inviteInfo = msgModel.multiPk
        // A missing multiPk payload counts as a failed check, so no popup appears.
        val check = inviteInfo?.let { RoomInfoManager.multiPk.invited(it) } ?: false
        if (!check) {
            Logger.d("pkmsg","showInvitedPop not show check=false  oldVersion=${RoomInfoManager.multiPk.pkInfo.multiVersion} inviteInfo=$inviteInfo")
            return
        }

        // With empty content nothing is shown and no countdown starts, even though inviteInfo has
        // already been replaced.
        if (check && !TextUtils.isEmpty(multiliveMsg.content)) {
            initInvitedPop()
            contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.let {
                // The hint appears only for user-conference rooms, and the dismiss listener hides
                // it again.
                it.visibility = if (mSelectHolder.roomConfig?.isUserConference == true) View.VISIBLE else View.GONE
            }
            inviteInfo?.anchorModel?.let { anchor ->
                anchor.avatar?.let {
                    if (!TextUtils.isEmpty(it)) {
                        contentView?.findViewById<PPImageView>(R.id.sdAvatar)?.setImageURI(ImageUrlUtils.withSize(
                            it, "_100_100"))
                    }
                }
                contentView?.findViewById<TextView>(R.id.tvName)?.text = anchor.userName

                // Only gender 1 selects the male icon; every other value shows the female icon.
                val isMale = anchor.gender == 1
                if (isMale) {
                    contentView?.findViewById<ImageView>(R.id.ivGender)?.setImageResource(R.mipmap.live_sex_man)
                } else {
                    contentView?.findViewById<ImageView>(R.id.ivGender)?.setImageResource(R.mipmap.live_sex_woman)
                }

                contentView?.findViewById<ShapeTextView>(R.id.tvFriend)?.let {
                    it.visibility = if (anchor.isFriend == true) View.VISIBLE else View.GONE
                }
            }

            // Showing is skipped if the popup is already up or the activity is finishing, but the
            // countdown below still restarts.
            showPopAtBottom(invitedPop)

            startInviteCountDown()

            // After showing, the popup is widened to the current screen width.
            updatePopWidth(invitedPop)
        }
    }

    private fun updatePopWidth(invitedPop: PopupWindow?) {
        // Failures while resizing are logged and reported instead of being thrown to the caller.
        try {
            invitedPop?.let {
                if (it.contentView != null) {
                    it.update(ListUtils.getScreenWidth(manager.context), WindowManager.LayoutParams.MATCH_PARENT)
                }
            }
        } catch (e: Exception) {
            Logger.log(e.message)
            CrashReport.report(e)
        }
    }

    /**
     * Rotation changes the screen width, so the popup width is applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        try {
            updatePopWidth(invitedPop)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun showPopAtBottom(popupWindow: PopupWindow?) {
        popupWindow?.let {
            if (!it.isShowing && !manager.context.isFinishing) {
                it.showAtLocation(mSelectHolder.view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    private fun startInviteCountDown() {
        inviteLeftTime = 10
        // Removing any pending tick before posting prevents two chains from running at once, which
        // would make the countdown drop two seconds per second.
        manager.removeCallbacks(invitedRunnable)
        manager.post(invitedRunnable)
    }

    private fun acceptInvite() {
        manager.showloading()
        baseLiveManager?.multiPkApi()?.let {
            // Falls back to uid 0 when the invite carries no anchor.
            val uid = inviteInfo?.anchorModel?.uid ?: 0L
            // 3: accept the invite
            it.replyInvite(3, uid,inviteInfo?.anchorModel?.multiId) { response1 ->
                manager.dismissLoading()
                dismissPop()
                manager.removeCallbacks(invitedRunnable)
                // On failure, multi-PK info is released only when no anchors remain, so an
                // existing PK is left intact.
                if (response1 == null || !response1.isSuccess) {
                    if (RoomInfoManager.multiPk.pkInfo.anchorIdList.size == 0) {
                        RoomInfoManager.multiPk.pkInfo.release()
                    }
                    response1?.let { r -> MultiPkUtils.showToastWithCode(manager, r.code, inviteInfo?.anchorModel?.userName ?: "", true) }
                } else {
                    RoomInfoManager.multiPk.inviteAccept(response1)
                    // Five seconds after a successful accept, the PK is reset if the room is still
                    // neither in a multi-PK nor connecting.
                    manager.postDelayed({
                        if (!RoomInfoManager.isMultiPkOrConnecting()) {
                            baseLiveManager?.liveManager()?.resetMultiPk("LiveMultiPkInvitedHolder.acceptInvite.5秒检查")
                        }
                    },5*1000)
                }
            }
        }
    }

    private fun rejectInvite(showToast: Boolean = true) {
        manager.showloading()
        baseLiveManager?.multiPkApi()?.let {
            val uid = inviteInfo?.anchorModel?.uid ?: 0L
            // 4: refuse the invite
            it.replyInvite(4, uid,inviteInfo?.anchorModel?.multiId) { response1 ->
                manager.dismissLoading()
                dismissPop()
                manager.removeCallbacks(invitedRunnable)
                // Unlike accept, a refusal releases empty PK info whether or not the request
                // succeeded.
                if (RoomInfoManager.multiPk.pkInfo.anchorIdList.size == 0) {
                    RoomInfoManager.multiPk.pkInfo.release()
                }
                if (response1 == null || !response1.isSuccess) {
                    if (showToast) {
                        response1?.let { r -> MultiPkUtils.showToastWithCode(manager, r.code, inviteInfo?.anchorModel?.userName ?: "", true) }
                    }
                } else {
                    RoomInfoManager.multiPk.inviteRefuse(response1)
                    // After the shared state records the refusal, the live manager is notified.
                    baseLiveManager?.liveManager()?.onInviteRefused()
                }
            }
        }
    }

    private fun initInvitedPop() {
        if (invitedPop == null) {
            contentView = LayoutInflater.from(manager.context).inflate(R.layout.live_pk_multi_invited_pop, null, false)
            // Tapping the popup body closes it and stops the countdown without sending any reply.
            contentView?.setOnClickListener { dismissPop() }
            contentView?.findViewById<Button>(R.id.btnReject)?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    rejectInvite()
                }
            })
            contentView?.findViewById<Button>(R.id.btnAccept)?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    acceptInvite()
                }
            })

            // A click listener on viewTop consumes taps there, so they do not reach the body's
            // close listener.
            contentView?.findViewById<View>(R.id.viewTop)?.setOnClickListener {
                Logger.log("LiveMultiPkInvitedHolder viewTop Click")
            }

            invitedPop = PopupWindowUtils.buildPop(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Taps outside the popup do not dismiss it.
            invitedPop?.isOutsideTouchable = false
            invitedPop?.setOnDismissListener {
                // The conference hint is hidden on every dismissal, so the next invite starts with
                // it hidden.
                contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The countdown is cancelled even when the popup is not showing.
     */
    fun dismissPop(popupWindow: PopupWindow?) {
        manager.removeCallbacks(invitedRunnable)
        popupWindow?.let {
            if (it.isShowing && !manager.context.isFinishing) {
                it.dismiss()
            }
        }
    }

    override fun release() {
        super.release()
        // Stops any pending countdown tick so it does not fire after the holder is released.
        manager.removeCallbacks(invitedRunnable)
    }

    fun dismissPop() {
        dismissPop(invitedPop)
    }

    /**
     * 邀请弹窗仍在显示时，手动拒绝邀请并关闭弹窗
     */
    fun closePkInvitePopAndReject(){
        // Acts only while the popup is visible, so a closed popup never sends a second refusal.
        if (invitedPop?.isShowing == true && !isActivityFinished()) {
            rejectInvite()
            invitedPop?.dismiss()
            manager.removeCallbacks(invitedRunnable)
        }
    }
}
