/*
 * Shows and drives the popup for an incoming PK invite. onReceiveInvite either rejects at once in
 * game-mode rooms or calls showInvitedPop. showInvitedPop parses the message's JSON content, fills
 * the reused popup views, shows the popup at the bottom and starts a one-second countdown on the
 * reject button. The accept and reject buttons post request messages keyed by the stored
 * inviteUuid through manager. The response callbacks then dismiss the popup and stop the
 * countdown.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.json.PkUserInfo
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.pk.PkFriendsAgree
import com.ixdevex.uplive.proto.pk.PkFriendsDisagree
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.google.gson.Gson
import com.google.gson.JsonParser

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * 邀请用户PK
 */
class LivePkInvitedHolder(val mSelectHolder: LivePkTypeSelectHolder) : BaseLiveHolder(mSelectHolder.manager) {
    /**
     * Inflated once by initInvitedPop and reused for every later invite. It stays null until the
     * first invite is shown.
     */
    private var contentView: View? = null
    private var invitedPop: PopupWindow? = null  //邀请PK弹窗
    private var inviteUserInfo: PkUserInfo? = null  //邀请用户PK信息
    /**
     * Reset to 10 by startInviteCountDown. The runnable decrements before drawing, so the button
     * first reads 9.
     */
    private var inviteLeftTime = 10  //邀请倒计时
    /**
     * Overwritten by each parsed invite. Accept, reject and timeout all send whatever value is
     * stored last.
     */
    private var inviteUuid: String? = null //邀请KEY

    /**
     * 邀请倒计时
     */
    var invitedRunnable: Runnable = object : Runnable {
        override fun run() {
            inviteLeftTime--
            contentView?.findViewById<Button>(R.id.btnReject)?.let {
                it.text = String.format(manager.getString(R.string.live_pk_reject_invite), inviteLeftTime)
            }
            // Trace from 10: the first run shows 9, and the runnable reposts every second until a
            // run takes it to 0. At 0 it rejects and closes, about nine seconds after the popup
            // appears.
            if (inviteLeftTime > 0) {
                manager.postDelayed(this, 1000)
            } else {
                // Timeout sends a reject before dismissing. dismissPop does nothing if the popup
                // is already hidden, so the reject is sent either way.
                rejectInvite()
                dismissPop(invitedPop)
                manager.removeCallbacks(this)
            }
        }
    }

    /**
     * 同意PK接口
     */
    private fun acceptInvite() {
        // Sent with message code 4016. Neither this method nor rejectInvite stops the countdown or
        // closes the popup.
        manager.sendMessage(manager.obtainMessage(4016,
            PkFriendsAgree.Request.newBuilder()
                .setInviteUuid(inviteUuid)
                .build()))
    }

    /**
     * 邀请PK弹窗
     */
    private fun initInvitedPop() {
        // The views are built only on the first call. Later invites just refill the same views, so
        // any field left unset keeps the previous invite's value.
        if (null == invitedPop) {
            contentView = LayoutInflater.from(manager.context).inflate(R.layout.pk_invited_pop, null, false)
            // A tap on the background only dismisses the popup. It sends no reject and leaves the
            // countdown callback posted.
            contentView?.setOnClickListener { dismissPop(invitedPop) }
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
            invitedPop = PopupWindowUtils.buildPop(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Touches outside the popup do not close it, so the user must use a button, the
            // background or wait for the timeout.
            invitedPop?.isOutsideTouchable = false
            // The conference hint is hidden on every dismiss. showInvitedPop sets its visibility
            // again before each show.
            invitedPop?.setOnDismissListener {
               contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.visibility = View.GONE
            }
        }
    }

    /**
     * 拒绝PK接口
     */
    private fun rejectInvite() {
        // Sent with message code 4018, carrying the same stored inviteUuid as the accept request.
        manager.sendMessage(manager.obtainMessage(4018,
            PkFriendsDisagree.Request.newBuilder()
                .setInviteUuid(inviteUuid)
                .build()))
    }

    /**
     * 弹窗底部显示
     */
    private fun showPopAtBottom(popupWindow: PopupWindow?) {
        // Skips showing when the popup is already visible or the activity is finishing. It anchors
        // at the bottom of the select holder's view.
        if (popupWindow != null && !popupWindow.isShowing && !manager.context.isFinishing) popupWindow.showAtLocation(mSelectHolder.getView(), Gravity.BOTTOM, 0, 0)
    }

    /**
     * 开始邀请倒计时
     */
    private fun startInviteCountDown() {
        inviteLeftTime = 10
        // The old callback is removed before posting, so a second invite restarts one countdown
        // instead of running two at double speed.
        manager.removeCallbacks(invitedRunnable)
        manager.post(invitedRunnable)
    }

    /**
     * 更新弹窗宽度
     */
    private fun updatePopWidth(invitedPop: PopupWindow?) {
        // Widens the popup to the current screen width. Any exception is logged and reported
        // instead of being thrown.
        try {
            invitedPop?.let {
                if (it.contentView != null) {
                    // -1 keeps the current height
                    it.update(ListUtils.getScreenWidth(manager.context), -1)
                }
            }
        } catch (e: Exception) {
            Logger.info(e.message)
            CrashReport.report(e)
        }
    }

    /**
     * 关闭邀请PK弹窗
     */
    fun closePkInvitePopAndReject() {
        invitedPop?.let {
            // Rejects only while the popup is visible and the activity is alive. A hidden popup
            // with a pending countdown is left untouched.
            if (it.isShowing && !isActivityFinished) {
                rejectInvite()
                invitedPop?.dismiss()
                manager.removeCallbacks(invitedRunnable)
            }
        }
    }

    fun dismissPop(popupWindow: PopupWindow?) {
        popupWindow?.let {
            if (it.isShowing && !manager.context.isFinishing) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * 同意PK回调
     */
    fun onAcceptInviteResponse(responseBaseModel: ResponseBaseModel?) {
        // Closes the popup and stops the countdown whatever the result. An error toast appears
        // when the response is null or unsuccessful.
        dismissPop(invitedPop)
        manager.removeCallbacks(invitedRunnable)
        if (responseBaseModel == null || !responseBaseModel.isSuccess) {
            manager.showToastSys(R.string.live_pk_error)
        }
    }

    /**
     * Screen width changes with orientation, so the popup is resized to match.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        try {
            updatePopWidth(invitedPop)
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    /**
     * 收到邀请
     */
    fun onReceiveInvite(msg: LiveMsgModel) {
        // In game-mode rooms the invite is declined without showing anything.
        if (RoomInfoManager.isGameModeRoom()) {
            rejectInvite()
        } else {
            showInvitedPop(msg)
        }
    }

    /**
     * 拒绝PK回调
     */
    fun onRejectInviteResponse(responseBaseModel: ResponseBaseModel?) {
        dismissPop(invitedPop)
        manager.removeCallbacks(invitedRunnable)
        if (responseBaseModel == null || !responseBaseModel.isSuccess) {
            manager.showToastSys(R.string.live_pk_error)
        }
    }

    override fun release() {
        super.release()
        // Stops the countdown so that it cannot post again after the holder is released.
        manager.removeCallbacks(invitedRunnable)
    }

    /**
     * 显示邀请PK的弹窗
     */
    fun showInvitedPop(msgModel: LiveMsgModel?) {
        if (msgModel?.message == null) {
            return
        }
        val multiliveMsg = msgModel.message as ConnectorSystem.MultiliveMsg
        Logger.debug("pkmsg", "showInvitedPop multiliveMsg = ${multiliveMsg.content}")
        if (TextUtils.isEmpty(multiliveMsg.content)) {
            return
        }
        // duration is optional and defaults to 0. inviteUserInfo and inviteUuid are read without a
        // presence check.
        val content = JsonParser.parseString(multiliveMsg.content).asJsonObject
        val duration = if (content.has("duration")) content["duration"].asInt else 0
        inviteUserInfo  = Gson().fromJson(content["inviteUserInfo"].toString(), PkUserInfo::class.java)
        inviteUuid = content["inviteUuid"].asString
        Logger.debug("pkmsg", "showInvitedPop isUserConference = ${mSelectHolder.roomConfig?.isUserConference}")
        initInvitedPop()
        // The hint is visible only when roomConfig reports a user conference. A null config hides
        // it.
        contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.visibility = if (mSelectHolder.roomConfig?.isUserConference == true) View.VISIBLE else View.GONE
        val tvPKTime = contentView?.findViewById<TextView>(R.id.tvPKTime)
        tvPKTime?.text = StringUtils.format(manager.getString(R.string.pk_invite_time_format), duration)
        inviteUserInfo?.let {
            // The avatar URL gets the "_100_100" suffix from ImageUrlUtils. Empty avatar or level
            // URLs leave the images from the previous invite in place.
            if (!TextUtils.isEmpty(inviteUserInfo?.avatar)) {
                contentView?.findViewById<PPImageView>(R.id.sdAvatar)?.setImageURI(ImageUrlUtils.appendSuffix(inviteUserInfo?.avatar, "_100_100"))
            }
            if (!TextUtils.isEmpty(inviteUserInfo?.fightLevelPic)) {
                contentView?.findViewById<PPImageView>(R.id.sdLevel)?.setImageURI(inviteUserInfo?.fightLevelPic)
            }
            contentView?.findViewById<TextView>(R.id.tvLevel)?.text = inviteUserInfo?.fightLevelName
            contentView?.findViewById<TextView>(R.id.tvName)?.text = inviteUserInfo?.username
        }
        // Show first, then restart the countdown, then stretch to screen width, since
        // updatePopWidth works on the popup already created.
        showPopAtBottom(invitedPop)
        startInviteCountDown()
        updatePopWidth(invitedPop)
    }

}
