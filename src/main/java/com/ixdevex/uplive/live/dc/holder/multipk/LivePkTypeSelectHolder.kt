/*
 * Drives the PK mode popup of a live room: a two-page ViewPager2 with a synced TabLayout hosts the
 * 1v1 and multi-PK fragments. The holder passes lifecycle calls, server responses and push
 * messages on to the 1v1 prepare holder and to a set of child popups. The incoming invite, apply
 * and restart prompts are built eagerly. The connecting, invite list, search, setting and
 * change-team popups are created on first use and then reused. handlePkMsg updates
 * RoomInfoManager.multiPk for each message type, closes or notifies popups, and then forwards
 * every non-null message to the 1v1 prepare holder. The tabs are rebuilt by setAllowMultiPk
 * whenever the room info is set.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.app.Dialog
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.BottomIconHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.MultiPkReStart
import com.ixdevex.uplive.live.model.PKHistoryResponse
import com.ixdevex.uplive.live.model.PkFriendsResponse
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.multipk.LiveMultiPkChangeTeamHolder
import com.ixdevex.uplive.live.multipk.LiveMultiPkConnectingHolder
import com.ixdevex.uplive.live.multipk.LiveMultiPkInviteListHolder
import com.ixdevex.uplive.live.multipk.LiveMultiPkSearchHolder
import com.ixdevex.uplive.live.multipk.LiveMultiPkSettingHolder
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.event.GameRoomChange
import com.ixdevex.uplive.proto.RankingPkHostRank
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle
import com.ixdevex.uplive.widget.bubbleview.BubbleTextView
import com.google.android.material.tabs.TabLayout
import unnamed.DeviceUtils
import unnamed.AccountUtils
import unnamed.BasePopupHolder
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.NetworkUtils2
import unnamed.Logger
import unnamed.SafeClickListener
import unnamed.DialogFactory
import unnamed.PageNavigator
import unnamed.LivePkType1v1PrepareHolder
import unnamed.PkMatchResponse
import com.ixdevex.uplive.utils.ListUtils

class LivePkTypeSelectHolder(manager: PageManager) : BasePopupHolder(manager) {
    /**
     * Simple class name, used as the Logger tag for this holder's debug lines.
     */
    private val tag = this::class.java.simpleName

    /**
     * 1v1邀请弹窗
     */
    var invitedHolder = LivePkInvitedHolder(this)

    /**
     * 多人pk邀请弹窗
     */
    var invited2v2Holder = LiveMultiPkInvitedHolder(this)
    /**
     * Prompt for a multi-PK restart request; onRestart opens or closes it, and
     * closePkInvitePopAndReject closes it with a reject.
     */
    var pkReStartHolder = LiveMultiPkReStartHolder(this)

    /**
     * 多人pk申请进入跨房pk
     */
    var apply2v2Holder = LiveMultiPkApplyHolder(this)

    /**
     * 连线中弹窗
     */
    var connectingHolder: LiveMultiPkConnectingHolder? = null

    /**
     * 切换队伍
     */
    private var changeTeamHolder: LiveMultiPkChangeTeamHolder? = null

    /**
     * 邀请列表
     */
    private var inviteMultiHolder: LiveMultiPkInviteListHolder? = null

    /**
     * 搜索
     */
    private var searchMultiHolder: LiveMultiPkSearchHolder? = null
    /**
     * Built lazily by onMultiPkSettingClicked with manager rather than this holder, and closed by
     * dismissAll once it exists.
     */
    private var settingMultiHolder: LiveMultiPkSettingHolder? = null

    /**
     * 普通pk宿主
     */
    var type1v1PrepareHolder = LivePkType1v1PrepareHolder(this)
    /**
     * Filled in by TypeAdapter.createFragment when the ViewPager binds page 0; while it is still
     * null, onPkBtnClick treats the popup as never shown.
     */
    var type1v1Fragment: LivePkType1v1Fragment? = null

    /**
     * 多人pk宿主
     */
    var type2v2Fragment: LivePkType2v2Fragment? = null

    override fun initPopViews() {
        super.initPopViews()
        // Multi-PK is offered only in a show or watch room that is not OBS, multi-live, BC or
        // avatar, and whose room info has isAllowMultiPkFlag set; a null room info counts as not
        // allowed.
        val isAllowMultiPk = RoomInfoManager.isShowOrWatch && !RoomInfoManager.isOBS && !RoomInfoManager.isMultiLiveRoom && !RoomInfoManager.isBCLiveRoom && !RoomInfoManager.isAvatarLiveRoom && currentUserRoomInfo?.isAllowMultiPkFlag ?: false
        setAllowMultiPk(isAllowMultiPk)
        contentView.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The position check stops a loop: a page change selects the tab, and the tab
                // callback would otherwise set currentItem back to the same page.
                if (tab != null && contentView.findViewById<ViewPager2>(R.id.viewPager).currentItem != tab.position) {
                    contentView.findViewById<ViewPager2>(R.id.viewPager).currentItem = tab.position
                }
            }
        })
        // The top strip is given the difference between this holder's full height and the base
        // popup height, so the area above the panel stays clickable and dismisses the popup.
        contentView.findViewById<View>(R.id.viewTop).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - super.getHeight())
        contentView.findViewById<View>(R.id.viewTop).setOnClickListener { disMiss() }
        contentView.findViewById<ImageView>(R.id.ivIntro).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                // Page 0 is the 1v1 page, so the help link follows the visible page: the 1v1 QA
                // page there, the multi-PK QA page otherwise.
                if (contentView.findViewById<ViewPager2>(R.id.viewPager).currentItem == 0) {
                    PageNavigator.openUrl(manager.context, APIConfigs.getH5PKQAUrl())
                } else {
                    PageNavigator.openUrl(manager.context, LiveAPIConfigs.getH5MultiPkQaUrl())
                }
            }
        })
        contentView.findViewById<ImageView>(R.id.ivSetting).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                // The setting popup gets show() as its callback so this popup can be reopened from
                // there, while this popup is hidden immediately.
                onMultiPkSettingClicked { show() }
                disMiss()
            }
        })
        // The adapter is bound to the activity's fragment manager and lifecycle, so the two page
        // fragments live with the activity rather than with this popup.
        contentView.findViewById<ViewPager2>(R.id.viewPager).adapter = TypeAdapter(manager.context.supportFragmentManager, manager.context.lifecycle)
        contentView.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Any exception while syncing the tab and setting icon is only printed, so a
                // failed page change never crashes the pager callback.
                try {
                    this@LivePkTypeSelectHolder.onPageSelected(position)
                    val tabLayout = contentView.findViewById<TabLayout>(R.id.tabLayout)
                    val tab = tabLayout.getTabAt(position)
                    tab?.select()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Keeps the tab and the setting icon in step with the page: page 0 hides the setting icon; any
     * other page shows it and refreshes the multi-PK prepare view.
     */
    private fun onPageSelected(position: Int) {
        val tabLayout = contentView.findViewById<TabLayout>(R.id.tabLayout)
        val tab = tabLayout.getTabAt(position)
        tab?.select()
        if (position == 0) {
            contentView.findViewById<ImageView>(R.id.ivSetting).visibility = View.GONE
        } else {
            contentView.findViewById<ImageView>(R.id.ivSetting).visibility = View.VISIBLE
            type2v2Fragment?.type2v2PrepareHolder?.onPkBtnClick()
        }
    }

    override fun shouldTakePress(): Boolean {
        // Back presses are decided entirely by the 1v1 prepare holder.
        return type1v1PrepareHolder.shouldTakePress()
    }

    fun closePkInvitePopAndReject() {
        // Every pending incoming prompt (1v1 invite, multi-PK invite, apply, restart) is closed
        // with a reject before the popup itself is dismissed.
        invitedHolder.closePkInvitePopAndReject()
        invited2v2Holder.closePkInvitePopAndReject()
        apply2v2Holder.closePkApplyPopAndReject()
        pkReStartHolder.closeOneMoreGamePopAndReject()
        disMiss()
    }

    override fun release() {
        // Releases the eagerly built invite and apply prompts and the 1v1 prepare holder after the
        // base release.
        super.release()
        invitedHolder.release()
        invited2v2Holder.release()
        apply2v2Holder.release()
        type1v1PrepareHolder.release()
    }

    override fun onResume() {
        super.onResume()
        // Lifecycle calls below go first to the base class and then to the 1v1 prepare holder,
        // which holds the 1v1 state.
        type1v1PrepareHolder.onResume()
    }

    override fun onPause() {
        super.onPause()
        type1v1PrepareHolder.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending auto-dismiss and closes the multi-PK hint dialog so it cannot
        // outlive the popup.
        dismissHintRemoveRunnable()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        type1v1PrepareHolder.onConfigurationChanged(newConfig)
    }

    override fun onShowFinish() {
        super.onShowFinish()
        type1v1PrepareHolder.onShowFinish()
    }

    override fun onGameRoomChange(gameRoomChange: GameRoomChange?) {
        super.onGameRoomChange(gameRoomChange)
        type1v1PrepareHolder.onGameRoomChange(gameRoomChange)
    }

    override fun onMultiPkConnectStart() {
        type1v1PrepareHolder.onMultiPkConnectStart()
    }

    override fun onMultiPkConnectStop() {
        type1v1PrepareHolder.onMultiPkConnectStop()
    }

    /**
     * 展示/观看
     */
    override fun setShowOrWatch(value: Boolean) {
            // The new value is also pushed to the 1v1 prepare holder so both keep the same
            // show/watch mode.
            super.setShowOrWatch(value)
            type1v1PrepareHolder.setShowOrWatch(value)
        }

    /**
     * pk开始
     */
    override fun onPkStart(pkStatus: PkStatus?) {
        super.onPkStart(pkStatus)
        // A starting PK closes every popup, including this one, before the 1v1 prepare holder
        // reacts.
        dismissAll()
        type1v1PrepareHolder.onPkStart(pkStatus)
    }

    override fun onPkStop(pkStatus: PkStatus?) {
        super.onPkStop(pkStatus)
        type1v1PrepareHolder.onPkStop(pkStatus)
    }

    override fun disMiss() {
        super.disMiss()
        // Dismissing also drops the hint dialog and its pending auto-dismiss runnable.
        dismissHintRemoveRunnable()
    }

    override fun show() {
        super.show()
        // Posted so that the hint runs after show() has been handled, when the tab layout can be
        // measured on screen.
        manager.post {
            // 首次打开且允许多人pk时提示一次
            if (currentUserRoomInfo?.isAllowMultiPkFlag == true && !AccountUtils.isHintShown(2)) {
                // The hint is marked as shown before it is displayed, so it appears at most once
                // per stored hint flag even if displaying it fails.
                AccountUtils.setHintShown(2)
                showMultiPKHint()
            }
        }
    }

    fun onDayRankListResponse(response: MutableList<RankingPkHostRank.HostInfo>?) {
        type1v1PrepareHolder.onDayRankListResponse(response)
    }

    fun onPkRankAllResponse(rankNum: Int) {
        type1v1PrepareHolder.onPkRankAllResponse(rankNum)
    }

    fun onFriendsListResponse(response: PkFriendsResponse?) {
        type1v1PrepareHolder.onFriendsListResponse(response)
    }

    fun onInviteResponse(responseBaseModel: ResponseBaseModel?) {
        type1v1PrepareHolder.onInviteResponse(responseBaseModel)
    }

    fun onRejectInviteResponse(responseBaseModel: ResponseBaseModel?) {
        invitedHolder.onRejectInviteResponse(responseBaseModel)
    }

    fun onAcceptInviteResponse(model: ResponseBaseModel?) {
        invitedHolder.onAcceptInviteResponse(model)
    }

    fun onMuiltylLiveStateChange(isMuiltiLiving: Boolean, from: String?) {
        type1v1PrepareHolder.onMuiltylLiveStateChange(isMuiltiLiving, from)
    }

    /**
     * Exposes the base view, which child popups such as the connecting holder are initialised
     * with.
     */
    override fun getView(): View = view

    fun onMatchResponse(response: PkMatchResponse?) {
        type1v1PrepareHolder.onMatchResponse(response)
        // A non-null match response closes the popup, whatever the 1v1 prepare holder did with it.
        if (response != null) {
            disMiss()
        }
    }

    fun onMatchCancelResponse(responseBaseModel: ResponseBaseModel?) {
        type1v1PrepareHolder.onMatchCancelResponse(responseBaseModel)
    }

    fun onPkBtnClick() {
        // Chooses by room state: in multi-PK or connecting it opens the connecting popup; during a
        // PK the 1v1 holder handles it; otherwise the popup is shown or refreshed.
        if (RoomInfoManager.isMultiPkOrConnecting) {
            initConnectingHolder()
            connectingHolder?.show()
        } else if (RoomInfoManager.isPking) {
            type1v1PrepareHolder.onPkBtnClick()
        } else {
            if (type1v1Fragment == null) {
                // First open: the 1v1 fragment does not exist yet, so these messages are sent
                // through the manager before show() lets the pager create the fragments.
                sendMsg(4057, true)
                manager.sendEmptyMessage(4008)
                manager.sendEmptyMessage(4098)
                show()
            } else {
                type1v1PrepareHolder.onPkBtnClick()
                // Later opens refresh the 1v1 view, and also the multi-PK view when tab 1 is the
                // selected one.
                if (contentView.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 1) {
                    type2v2Fragment?.type2v2PrepareHolder?.onPkBtnClick()
                }
            }
        }
    }

    fun onMultiPkStart() {
        // Clears the 1v1 preparing flag so the refreshed PK view no longer shows a preparation in
        // progress.
        type1v1PrepareHolder.isPkPreparing = false
        type1v1PrepareHolder.refreshPkView()
    }

    fun setPkIconHolder(holder: BottomIconHolder?) {
        type1v1PrepareHolder.setPkIconHolder(holder)
    }

    fun onPkHistoryResponse(response: PKHistoryResponse?) {
        type1v1PrepareHolder.onPkHistoryResponse(response)
    }

    /**
     * 连线中
     */
    fun showExitRoomDialog() {
        // The connecting popup may not exist yet, so it is created first.
        initConnectingHolder()
        connectingHolder?.showExitRoomDialog()
    }

    /**
     * 多人弹窗下状态的管理
     * @param msg LiveMsgModel
     */
    fun handlePkMsg(msg: LiveMsgModel?, isNormalConferencing: Boolean) {
        // A null message is only logged and is not forwarded to the 1v1 prepare holder.
        if (msg == null) {
            Logger.d(tag, "handlePkMsg.msg=null")
            return
        }
        // msg.message must be a ConnectorSystem.MultiliveMsg; any other payload makes this cast
        // throw.
        when ((msg.message as ConnectorSystem.MultiliveMsg).type) {
            /// 1对1 push
            75 -> {
                // A new 1v1 invite closes every open popup before the invite prompt is shown.
                dismissAll()
                invitedHolder.onReceiveInvite(msg)
            }

            /// 邀请cancel
            201 -> {
                // The cancel is recorded in the shared multi-PK state before the invite prompt is
                // closed; it is recorded only when the message carries multiPk info.
                msg.multiPk?.let { info -> RoomInfoManager.multiPk.invitedCancel(info) }
                invited2v2Holder.dismissPop()
            }

            /// 邀请Accept
            202 -> {
                // After an accepted invite all popups are closed, then each multi-PK view that
                // exists is told about it and the connecting popup refreshes.
                dismissAll()
                msg.multiPk?.let { info ->
                    type2v2Fragment?.type2v2PrepareHolder?.onInviteAccept(info)
                    searchMultiHolder?.onInviteAccept(info)
                    inviteMultiHolder?.onInviteAccept(info)
                    connectingHolder?.onMultiPkChanged()
                }
            }

            /// 邀请Refuse
            203 -> {
                msg.multiPk?.let { info ->
                    RoomInfoManager.multiPk.invitedRefuse(info)
                    type2v2Fragment?.type2v2PrepareHolder?.onInviteRefuse(info)
                    searchMultiHolder?.onInviteRefuse(info)
                    inviteMultiHolder?.onInviteRefuse(info)
                    // The refusing anchor is named in a toast only when the message carries that
                    // anchor's user name.
                    info.anchorModel?.userName?.let { toUser ->
                        manager.showToastLong(StringUtils.format(manager.getString(R.string.uplive940_teampk_5), toUser))
                    }
                }
            }

            /// 申请cancel
            208 -> {
                // A cancelled apply closes the apply prompt first, then updates the shared
                // multi-PK state if info is present.
                apply2v2Holder.dismissPop()
                msg.multiPk?.let { info -> RoomInfoManager.multiPk.appliedCancel(info) }
            }

            /// 申请Accept
            207 -> {
                // Same flow as an accepted invite: close everything, notify the existing multi-PK
                // views, then refresh the connecting popup.
                dismissAll()
                msg.multiPk?.let { info ->
                    type2v2Fragment?.type2v2PrepareHolder?.onApplyAccept(info)
                    searchMultiHolder?.onApplyAccept(info)
                    inviteMultiHolder?.onApplyAccept(info)
                    connectingHolder?.onMultiPkChanged()
                }
            }

            /// 申请Refuse
            206 -> {
                msg.multiPk?.let { info ->
                    RoomInfoManager.multiPk.applyRefuse(info)
                    type2v2Fragment?.type2v2PrepareHolder?.onApplyRefuse(info)
                    searchMultiHolder?.onApplyRefuse(info)
                    inviteMultiHolder?.onApplyRefuse(info)
                    // The refusal toast is skipped once the room is already in a multi-PK or
                    // connecting.
                    if (!RoomInfoManager.isMultiPkOrConnecting) info.anchorModel?.userName?.let { toUser ->
                        manager.showToastLong(StringUtils.format(manager.getString(R.string.uplive940_teampk_15), toUser))
                    }
                }
            }

            205 -> {
                // Closes all popups and shows the incoming apply prompt.
                dismissAll()
                apply2v2Holder.onReceiveApply(msg)
            }

            216 -> {
                dismissAll()
                // The connecting state is ended only in a show or watch room; the popups are
                // closed in every case.
                if (RoomInfoManager.isShowOrWatch) {
                    RoomInfoManager.multiPk.onConnectingEnd()
                }
            }

            209 -> {
                // Team membership is updated only in a show or watch room, but an existing
                // change-team popup refreshes either way.
                if (RoomInfoManager.isShowOrWatch) {
                    RoomInfoManager.multiPk.onTeamUserChange(msg.multiPk)
                }
                changeTeamHolder?.onMultiPkChanged()
            }

            204 -> {
                if (RoomInfoManager.isShowOrWatch) {
                    // The period is read before onUserDisconnect updates the state, so the check
                    // below uses the phase the room was in before the disconnect.
                    val prePeriod = RoomInfoManager.multiPk.pkInfo.pkStatus?.period
                    val disConnectHost = RoomInfoManager.multiPk.onUserDisconnect(msg.multiPk)
                    // 仅在pk阶段(period == 2)提示断开的主播
                    if (prePeriod == 2) {
                        // For example, with prePeriod 2 and two disconnected hosts, two toasts are
                        // shown, one per host that has a user name.
                        disConnectHost?.forEach {
                            it.userName?.let { toUser ->
                                manager.showToastLong(StringUtils.format(manager.getString(R.string.uplive940_teampk_53), toUser))
                            }
                        }
                    }
                }
                changeTeamHolder?.onMultiPkChanged()
                connectingHolder?.onMultiPkChanged()
            }

            200 -> {
                dismissAll()
                // Closes all popups and shows the incoming multi-PK invite prompt.
                invited2v2Holder.onReceiveInvite(msg)
            }

            210 -> {/// 转让
                msg.multiPk?.let { info -> RoomInfoManager.multiPk.onPermissionChanged(info) }
                // The change-team buttons are restyled after the permission change has been
                // applied to the shared state.
                changeTeamHolder?.setBtnStyle()
            }

            218 -> {
                // Restart messages go to onRestart only when the message carries pkReStart data.
                msg.multiPk.pkReStart?.let { info -> onRestart(info) }
            }

            211 -> dismissAll()

            212 -> dismissAll()

            214 -> dismissAll()

            else -> {
            }
        }
        // Every non-null message is forwarded here, including the types handled above and unknown
        // ones.
        type1v1PrepareHolder.handlePkMsg(msg, isNormalConferencing)
    }

    private fun getLivePkTypeSelectHolder(): LivePkTypeSelectHolder {
        // Lets the inner adapter hand this holder to the fragments.
        return this@LivePkTypeSelectHolder
    }

    private fun onRestart(it: MultiPkReStart) {
        try {
            var errorMsg: CharSequence = ""
            // When all have accepted, the initiator sees one text and everyone else sees another
            // that names the initiator.
            if (it.allAccept == true) {
                if (it.initiatorUserInfo?.uid == AccountUtils.getUid()) {
                    errorMsg = manager.getString(R.string.uplive940_teampk_48)
                } else {
                    errorMsg = StringUtils.format(manager.getString(R.string.uplive940_teampk_47), it.initiatorUserInfo?.username)
                }
            } else {
                // For type 1 the restart prompt opens only for users other than the one in
                // userInfo; the method returns without any toast.
                if (it.type == 1) {
                    if (it.userInfo?.uid == AccountUtils.getUid()) {
                    } else {
                        pkReStartHolder.onReStart(it)
                    }
                    return
                } else {
                    if (it.initiatorUserInfo?.uid == AccountUtils.getUid()) {
                        // For type 3 the restart prompt is closed, and the initiator is told who
                        // userInfo is while others are told both names; other types set no text.
                        if (it.type == 3) {
                            pkReStartHolder.dismissPop()
                            errorMsg = StringUtils.format(manager.getString(R.string.uplive940_teampk_50), it.userInfo?.username)
                        }
                    } else {
                        if (it.type == 3) {
                            pkReStartHolder.dismissPop()
                            errorMsg = StringUtils.format(manager.getString(R.string.uplive940_teampk_49), it.userInfo?.username, it.initiatorUserInfo?.username)
                        }
                    }
                }
            }
            // A toast appears only if one of the branches above assigned a text.
            if (errorMsg.length > 0) {
                manager.showToastLong(errorMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts the tabs built by setAllowMultiPk: 0 before the first build, 1 for the 1v1 tab only,
     * 2 with the multi-PK tab.
     */
    var oldPkTabSize = 0
    private fun setAllowMultiPk(isCanMultiPk: Boolean) {
        Logger.d(tag, "setAllowMultiPk.isCanMultiPk=$isCanMultiPk,oldPkTabSize=$oldPkTabSize，contentView=$contentView")
        // Trace: a first call with true builds two tabs and stores 2; another call with true
        // returns here; a call with false rebuilds only the 1v1 tab and stores 1, after which
        // another call with false returns at the next check and a call with true rebuilds.
        if (isCanMultiPk && (oldPkTabSize == 2))
            return
        if (!isCanMultiPk && oldPkTabSize == 1)
            return
        contentView?.apply {
            findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
            findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(R.string.uplive940_1v1));
            val tab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)
            // Child 1 of the tab view is treated as its label; it is kept to one line and at least
            // 50dp wide, and the tab count is set to 1 only when that child is a TextView.
            tab?.view?.getChildAt(1)?.let { child ->
                if (child is TextView) {
                    child.apply {
                        maxLines = 1
                        setSingleLine()
                        minWidth = PixelUtils.dip2px(manager.context, 50f)
                    }
                    oldPkTabSize = 1
                }
            }
            if (isCanMultiPk) {
                // With multi-PK the tab bar replaces the title text; the title is made INVISIBLE
                // rather than GONE, so it keeps its space.
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.titleTv).visibility = View.INVISIBLE
                findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(R.string.uplive940_teampk_1));
                oldPkTabSize = 2
                val tabFake = findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)
                tabFake?.view?.getChildAt(1)?.let { child ->
                    if (child is TextView) {
                        child.apply {
                            maxLines = 1
                            setSingleLine()
                            minWidth = PixelUtils.dip2px(manager.context, 50f)
                            // The multi-PK label follows the device's layout direction so the text
                            // runs the same way as the UI.
                            if (DeviceUtils.isRtl()) {
                                textDirection = View.TEXT_DIRECTION_RTL
                            } else {
                                textDirection = View.TEXT_DIRECTION_LTR
                            }
                        }
                    }
                }
            } else {
                // Without multi-PK the tab bar is hidden and the plain title is shown in its
                // place.
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.titleTv).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 去除所有pop
     */
    private fun dismissAll() {
        // The eager prompts are closed first, then each lazily built popup that exists, and this
        // popup last.
        apply2v2Holder.dismissPop()
        invited2v2Holder.dismissPop()
        connectingHolder?.disMiss()
        inviteMultiHolder?.disMiss()
        searchMultiHolder?.disMiss()
        settingMultiHolder?.disMiss()
        changeTeamHolder?.disMiss()
        disMiss()
    }

    /**
     * 连线中弹窗
     */
    private fun initConnectingHolder() {
        // Created once with this holder and the base view, then reused by onPkBtnClick and
        // showExitRoomDialog.
        if (connectingHolder == null) {
            connectingHolder = LiveMultiPkConnectingHolder(this@LivePkTypeSelectHolder).also {
                it.initViews(view)
            }
        }
    }

    override fun setContentHeight(content: View?) {
        // The content gets this holder's full height; assigning the same params again makes the
        // view lay itself out with the new height.
        content?.layoutParams?.height = height
        content?.layoutParams = content?.layoutParams
    }

    private fun showMultiPKHint() {
        val pkHintView = LayoutInflater.from(manager.context).inflate(R.layout.bubble_hint_for_pop, null)
        val multiPKHintBubble = pkHintView.findViewById<BubbleTextView>(R.id.popup_bubble)
        multiPKHintBubble.setFillColor(manager.getColor(R.color.colorPrimaryDark))
        multiPKHintBubble.setTextColor(manager.getColor(R.color.white))
        multiPKHintBubble.setText(R.string.uplive940_teampk_82)
        (pkHintView as LinearLayout).gravity = Gravity.START
        (multiPKHintBubble.layoutParams as ViewGroup.MarginLayoutParams).marginStart = manager.getDimenForPixSize(R.dimen.thirty_dp)

        multiPKHintBubble.setArrowDirection(BubbleStyle.ArrowDirection.Up)
        multiPKHintBubble.setArrowPosPolicy(if (DeviceUtils.isRtl()) BubbleStyle.ArrowPosPolicy.SelfEnd else BubbleStyle.ArrowPosPolicy.SelfBegin)
        // Measured with unspecified specs so the bubble has a size before it is placed.
        pkHintView.measure(0, 0)
        val tabLocation = IntArray(2)
        val tabView = contentView.findViewById<View>(R.id.tabLayout)
        tabView.getLocationOnScreen(tabLocation)
        // Places the bubble just below the tab bar: for example, tab top 300 on screen, status bar
        // 60 and tab height 120 give y = 360.
        multiPKHintBubble.y = (tabLocation[1] - NetworkUtils2.getStatusBarHeight(manager.context) + tabView.measuredHeight).toFloat()
        multiPKHintBubble.setArrowPosDelta(manager.getDimenForPixSize(R.dimen.eighty_two_dp))
        // Kept in hintDialog so that dismissRunnable and dismissHintRemoveRunnable can close it
        // later.
        hintDialog = DialogFactory.create(pkHintView, manager.context, -1, -1)
        hintDialog?.apply {
            if (!manager.context.isFinishing) {
                show()
            }
        }
        pkHintView.setOnClickListener {
            dismissHintDialog()
        }
        // Any earlier pending auto-dismiss is removed so only one is queued; the hint closes
        // itself after 3000 ms unless it is tapped first.
        manager.removeCallbacks(dismissRunnable)
        manager.postDelayed(dismissRunnable, 3000L)
    }

    private fun showIntroClickHint() {
        val pkHintView = LayoutInflater.from(manager.context).inflate(R.layout.bubble_hint_for_pop, null)
        val pkHintBubble = pkHintView.findViewById<BubbleTextView>(R.id.popup_bubble)
        pkHintBubble.setFillColor(manager.getColor(R.color.live_pop_hint_bg_color))
        pkHintBubble.setTextColor(manager.getColor(R.color.live_pop_hint_txt_color))
        pkHintBubble.setText(R.string.pk_intro_hint)

        pkHintBubble.setArrowDirection(BubbleStyle.ArrowDirection.Down)
        pkHintBubble.setArrowPosPolicy(BubbleStyle.ArrowPosPolicy.SelfEnd)
        pkHintView.measure(0, 0)
        val tabLocation = IntArray(2)
        val tabView = contentView.findViewById<View>(R.id.ivIntro)
        tabView.getLocationOnScreen(tabLocation)
        // Places the bubble above the intro icon: the icon's top on screen minus the bubble height
        // minus the icon height.
        pkHintBubble.y = (tabLocation[1] - pkHintView.measuredHeight - tabView.measuredHeight).toFloat()
        // Half the icon width puts the arrow over the icon's centre, since the arrow is measured
        // from the bubble's end.
        pkHintBubble.setArrowPosDelta(tabView.measuredWidth / 2)
        // This dialog is local and not stored in hintDialog, so only a tap on the hint closes it.
        val hintDialog = DialogFactory.create(pkHintView, manager.context, -1, -1)
        if (!manager.context.isFinishing) {
            hintDialog.show()
        }
        pkHintView.setOnClickListener {
            if (!manager.context.isFinishing) {
                hintDialog.dismiss()
            }
        }
    }


    override fun getContentResId(): Int = R.layout.live_pk_select_pop
    override fun getHeight(): Int =
        ListUtils.getScreenHeight(manager.context) - NetworkUtils2.getNavigationBarHeight(manager.context).toInt() - NetworkUtils2.getStatusBarHeight(manager.context)

    /**
     * 多人pk邀请列表
     */
    fun onMultiPkInviteClicked() {
        // Built once with this holder and the base view, then reused on each later click.
        if (inviteMultiHolder == null) {
            inviteMultiHolder = LiveMultiPkInviteListHolder(this@LivePkTypeSelectHolder).also {
                it.initViews(view)
            }
        }
        inviteMultiHolder?.show()
    }

    /**
     * 多人pk搜索
     */
    fun onMultiPkSearchClicked() {
        if (searchMultiHolder == null) {
            searchMultiHolder = LiveMultiPkSearchHolder(this@LivePkTypeSelectHolder).also {
                it.initViews(view)
                // Each search result action refreshes the multi-PK prepare view when that page
                // exists.
                it.callback = {
                    type2v2Fragment?.type2v2PrepareHolder?.onPkBtnClick()
                }

            }
        }
        searchMultiHolder?.show()
    }

    /**
     * 多人pk设置
     */
    fun onMultiPkSettingClicked(callback: () -> Unit) {
        if (settingMultiHolder == null) {
            settingMultiHolder = LiveMultiPkSettingHolder(manager).also {
                it.initViews(view)
                // A successful setting change refreshes the PK time in the connecting popup if it
                // has been created.
                it.setSettingSuccessCallback {
                    connectingHolder?.refreshPKTime()
                }
            }
        }
        // The callback is replaced on every call, so only the latest caller's callback is held.
        settingMultiHolder?.setCallback(callback)
        settingMultiHolder?.show()
    }

    /**
     * 多人pk切换队伍
     */
    fun onMultiPkChangeTeamClicked() {
        if (changeTeamHolder == null) {
            changeTeamHolder = LiveMultiPkChangeTeamHolder(manager).also {
                it.initViews(view)
            }
        }
        changeTeamHolder?.show()
    }

    var hintDialog: Dialog? = null
    /**
     * Kept as one instance because removeCallbacks only cancels the same Runnable that was posted.
     */
    val dismissRunnable = Runnable {
        dismissHintDialog()
    }

    private fun dismissHintDialog() {
        try {
            // Nothing is dismissed while the activity is finishing; any failure is only logged.
            if (!manager.context.isFinishing) {
                hintDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("dismissHintDialog ${e}")
        }
    }

    private fun dismissHintRemoveRunnable() {
        try {
            // Cancels the delayed auto-dismiss before closing the dialog at once.
            manager.removeCallbacks(dismissRunnable)
            dismissHintDialog()
        } catch (e: Exception) {
            Logger.error("disMiss error ${e}")
        }
    }


    inner class TypeAdapter(fm: FragmentManager, life: Lifecycle) : FragmentStateAdapter(fm, life) {
        override fun getItemCount(): Int {
            // Always two pages: 0 is 1v1 and 1 is multi-PK, matching the tab positions.
            return 2;
        }

        override fun createFragment(position: Int): Fragment {
            if (position == 0) {
                // Fragments are cached in the holder's fields and given this holder each time, so
                // onPkBtnClick and handlePkMsg can reach their prepare holders.
                if (type1v1Fragment == null) {
                    type1v1Fragment = LivePkType1v1Fragment()
                }
                type1v1Fragment?.selectHolder = getLivePkTypeSelectHolder()
                return type1v1Fragment!!
            } else {
                if (type2v2Fragment == null) {
                    type2v2Fragment = LivePkType2v2Fragment()
                }
                type2v2Fragment?.selectHolder = getLivePkTypeSelectHolder()
                return type2v2Fragment!!
            }
        }
    }

    override fun setCurrentUserRoomInfo(value: RoomInfoModel?) {
            super.setCurrentUserRoomInfo(value)
            // A new room info rebuilds the tabs from isAllowMultiPkFlag alone, without the
            // room-type checks used in initPopViews; a null value leaves the tabs unchanged.
            value?.let { info ->
                setAllowMultiPk(info.isAllowMultiPkFlag)
            }
        }
}
