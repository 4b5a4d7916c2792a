/*
 * Arranges co-streaming video windows: one main window inside flStream and a row of smaller
 * windows inside flConference, with every window kept in conferenceMap by uid. onUserJoin looks at
 * whether the current user is on mic and whether the joiner is the host, then calls
 * addVideoViewToMainWindow or addVideoViewToConferenceWindow to place the stream. onUserLeave
 * reverses this and moves a replacement into the main window. mainWindowUid and mainWindowView
 * record who holds flStream and are set together. Stream, video, volume and profile callbacks only
 * touch windows already in the map, and startPKStreaming and release empty it.
 */
package com.ixdevex.uplive.live.manager.conference

import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.conference.ConferenceWindow
import com.ixdevex.uplive.live.dc.LiveInnerFloatWindowManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.ChatMessageEvent
import com.ixdevex.uplive.live.model.event.RemoteWindowAllDisappearEvent
import com.ixdevex.uplive.live.model.event.RemoteWindowAppearEvent
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle
import com.ixdevex.uplive.live.base.BubbleHintFactory
import unnamed.ConferenceUser
import unnamed.EventBusUtils
import unnamed.ImageUrlUtils
import unnamed.LiveBaseDataCenter
import unnamed.Logger
import unnamed.PageManager
import unnamed.AccountUtils

class ConferenceLiveManager(manager: PageManager, baseLiveDC: LiveBaseDataCenter) : ConferenceBaseManager(manager, baseLiveDC) {

    private val TAG = "ConferenceLiveManager"
    private val TAG_CONFERENCE = "conference"

    /**
     * Maps each uid to its window, whether that window sits in flStream, in flConference, or in no
     * parent yet (onUserJoin can cache a detached window); every lookup here assumes one window
     * per uid.
     */
    val conferenceMap = LongSparseArray<ConferenceWindow>()
    var flStream: ViewGroup? = null
    var flConference: ViewGroup? = null
    /**
     * 0 means nobody holds the main window; onUserLeave resets it to 0 before moving a replacement
     * in.
     */
    var mainWindowUid: Long = 0
    var mainWindowView: ConferenceWindow? = null
    var authorVideoView: View? = null
    /**
     * Per-instance guard, so the switch hint is tried at most once per manager, apart from the
     * account-wide flag kept by AccountUtils.
     */
    private var isHasShownSwitchWindowHint: Boolean = false

    /**
     * Multi-live and PK rooms always give false, whatever the map holds; otherwise true when the
     * current uid has a window, or when the current user is a viewer who holds the main window.
     */
    fun isMeConferencing(): Boolean {
        return if (RoomInfoManager.isMultiLiveRoom() || RoomInfoManager.isPking()) {
            false
        } else if (conferenceMap.containsKey(AccountUtils.getCurrentUid())) {
            true
        } else if (!isShowOrWatch() && mainWindowUid == AccountUtils.getCurrentUid()) {
            Logger.debug(TAG, "isMeConferencing.这里理论上不会走到,作为观众，自己在大屏上")
            true//自己做为观众在大屏上，算做连麦中
        } else {
            false
        }
    }

    /**
     * Only updates a window that already exists; a null model or a uid with no window is ignored.
     */
    fun addUserInfo(userModel: ConferenceUser?) {
        userModel?.let {
            val window = conferenceMap.get(it.uid)
            Logger.debug(TAG, "addUserInfo.window=$window,uid=${userModel.uid}")
            if (window != null) {
                window.setUserModel(userModel)
            }
        }
    }

    /**
     * @param uid 用户uid
     * @param contentView 视频视图,可能为null
     * @param windowIndex 窗口位置
     */
    fun addVideoViewToConferenceWindow(uid: Long, contentView: View?, windowIndex: Int) {
        // While the float window is showing, the new content view is not attached, so a reused
        // window keeps its previous content.
        val isFloatWindowShowing = LiveInnerFloatWindowManager.isFloatWindowShowing()
        Logger.debug(TAG, "addVideoViewToConferenceWindow uid $uid, isFloatWindowShowing=$isFloatWindowShowing")
        // Reuses the uid's window and detaches it from both containers first, so it can be added
        // again at a new index without already having a parent; otherwise creates a new window.
        // flStream must be non-null here.
        val window: ConferenceWindow = conferenceMap.get(uid)?.let {
            flConference?.removeView(it)
            flStream!!.removeView(it)
            it
        } ?: ConferenceWindow(getManager().context)
        if (!isFloatWindowShowing && contentView != null) {
            window.setContentView(contentView)
        }
        val authorUid = this.getAuthorUid()
        // The kick-out button appears only on the show/watch side and never on the host's own
        // window.
        window.setIsShowKickOutBtn(isShowOrWatch() && uid != authorUid)
        //设置窗口uid
        window.setUid(uid.toInt())
        window.setKickoutClickListener(object : ConferenceWindow.KickoutClickListener {
            override fun doKickOut(uid: Int) {
                if (isShowOrWatch()) {
                    getBaseLiveDC().kickOutUser(uid)
                    Logger.debug(TAG_CONFERENCE, "kick out 主动主动踢出普通连麦用户 uid=$uid${getAuthorInfo()}")
                }
            }

            // The index handed back here is used as a uid, both for the profile request and as
            // targetUid for the swap.
            override fun onItemClick(index: Int) {
                if (isShowOrWatch()) {
                    /**
                     * 显示个人资料页
                     */
                    getManager().sendMessage(getManager().obtainMessage(4080, ChatMessageEvent(index.toLong(), true, true)))
                } else if (RoomInfoManager.isVideoSilverGameRoom()) {
                    /*
                     * 屏蔽视频银宝石连麦房间内交换窗体的行为
                     */
                    return
                } else {
                    /*
                     * 点击事件,交换流到对应的大小窗,这里是个列表
                     * 1.先删除这一项在删除 大屏的,
                     * 2.在添加到对应的位置
                     */
                    val targetUid = index.toLong()
                    // Swap: note where the clicked window sits in flConference (-1 if absent) and
                    // remove it, put the current main-window user back at that spot, then move the
                    // clicked uid into the main window. A targetIndex of -1 is clamped to 0 later,
                    // so the demoted user goes to the front.
                    var targetIndex: Int = -1
                    conferenceMap.get(targetUid)?.let {
                        targetIndex = flConference?.indexOfChild(it) ?: -1
                        if (targetIndex != -1) flConference?.removeView(it)
                    }

                    mainWindowView?.let { addVideoViewToConferenceWindow(mainWindowUid, it.getContenView(), targetIndex) }
                    Logger.debug(TAG_CONFERENCE, "onItemClick 当前大窗显示的用户为：$mainWindowUid, 将该用户切为小窗显示")
                    // contentView is the one captured when this listener was attached, not read
                    // from the clicked window.
                    addVideoViewToMainWindow(targetUid, contentView)
                    Logger.debug(TAG_CONFERENCE, "onItemClick 点击了小窗连麦用户 uid=$index, 将该用户切为大窗口显示")
                }
            }
        })
        // Any exception from adding the view is only printed; the window is still stored in
        // conferenceMap below.
        try {
            val childCount = flConference?.childCount ?: 0
            // Clamps windowIndex to 0..childCount, so Int.MAX_VALUE appends and -1 inserts first;
            // with 3 children, 7 becomes 3 and -1 becomes 0.
            val targetIndex = Math.max(0, Math.min(childCount, windowIndex))
            Logger.debug(TAG_CONFERENCE, "onItemClick targetIndex =$targetIndex, windowIndex = $windowIndex")
            // Falls back to measuredWidth when layout has not run yet; both can still be 0.
            var width = flConference?.width ?: 0
            if (width == 0) {
                width = flConference?.measuredWidth ?: 0
            }
            window.setWindowWidth(width)
            flConference?.addView(window, targetIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        conferenceMap.put(uid, window)
        // The hint is considered once the current user is on mic or at least two conference users
        // exist.
        if (isMeConferencing() || getBaseLiveDC().getConferenceUsers().size >= 2) {
            showSwitchVideoWindowHint(window)
        }
    }

    /**
     * @param uid uid
     * @param contentView 渲染视频的视图
     */
    open fun addVideoViewToMainWindow(uid: Long, contentView: View?) {
        val isFloatWindowShowing = LiveInnerFloatWindowManager.isFloatWindowShowing()
        Logger.debug(TAG, "addVideoViewToMainWindow uid $uid, isFloatWindowShowing=$isFloatWindowShowing")
        // Does nothing until flStream has been assigned.
        if (flStream == null) {
            return
        }
        // Compares the raw contentView with flStream's first child and returns early on a match,
        // leaving mainWindowUid unchanged.
        if (flStream?.childCount != 0 && contentView == flStream?.getChildAt(0)) {
            //已在大窗显示,不重新设置
            return
        }
        val window: ConferenceWindow = conferenceMap.get(uid)?.let {
            flConference?.removeView(it)
            flStream!!.removeView(it)
            it
        } ?: ConferenceWindow(getManager().context)
        if (!isFloatWindowShowing && contentView != null) {
            window.setContentView(contentView)
        }
        // Clears flStream so only the new window remains; the previous main window stays in
        // conferenceMap, detached, unless the caller has already moved it to flConference, as
        // onItemClick and the host branch of onUserJoin do.
        flStream!!.removeAllViews()//避免重复添加大窗口
        window.setIsShowKickOutBtn(isShowOrWatch() && uid != this.getAuthorUid())
        //设置窗口uid
        window.setUid(uid.toInt())
        window.setMainWindowMode()
        conferenceMap.put(uid, window)
        flStream!!.addView(window)

        // Both fields change together; onItemClick and onUserJoin read mainWindowView's content to
        // demote the current occupant.
        mainWindowUid = uid
        mainWindowView = window
        Logger.debug(TAG, "onUserJoin 普通直播间 uid $uid${getAuthorInfo()} mainWindowView=$mainWindowView contentView=$contentView")
    }


    private fun showSwitchVideoWindowHint(windowView: View) {
        // Only for viewers, only once per instance, only with the video switch on, and never in
        // video silver game rooms.
        if (!isShowOrWatch() && !isHasShownSwitchWindowHint && getBaseLiveDC().getMediaStateManager().isVideoSwitch && !RoomInfoManager.isVideoSilverGameRoom()) {
            // Set before the account check, so later calls skip even when the account flag already
            // stopped the popup.
            isHasShownSwitchWindowHint = true
            if (!AccountUtils.isSwitchHintShown()) {
                // Posted so the bubble is placed after the window has been attached and laid out;
                // the account flag is set only when the popup actually runs.
                windowView.post {
                    BubbleHintFactory.showBubble(windowView, R.string.live_switch_video_window_hint,
                            BubbleStyle.ArrowDirection.Down,
                            getManager().getContext().getResources().getColor(R.color.live_pop_hint_bg_color),
                            getManager().getContext().getResources().getColor(R.color.live_pop_hint_txt_color)
                    ).setCancelOnLater(3000)
                    AccountUtils.setSwitchHintShown(true)
                }
            }
        }
    }

    /** The PK opponent's view handed back by the floating window returns to its window. */
    fun addContentView(uid: Int, contentView: View?) = onUserJoin(uid.toLong(), contentView)

    open fun onUserJoin(uid: Long, contentView: View?) {
        if (uid != AccountUtils.getCurrentUid()) {
            // On mic: every other user goes to a small window after any stale copy is removed from
            // flConference. Off mic, host joining: the current main occupant moves to a small
            // window at the host's index (0 means append), then the host takes the main window.
            // Off mic, anyone else: small window at their index.
            if (isMeConferencing()) {
                //先从小窗列表移除一次
                val removedWindow = removeUidViewFromConference(uid)
                //自己在麦上
                Logger.debug(TAG, "onUserJoin 自己在麦上，添加到小窗 uid $uid,提前移除=$removedWindow，inMap=${conferenceMap.get(uid)}")
                addVideoViewToConferenceWindow(uid, contentView, Int.MAX_VALUE)
            } else if (RoomInfoManager.getAuthorUid() == uid) {
                //自己不在麦上，主播上麦
                Logger.debug(TAG, "onUserJoin 自己不在麦上，将主播添加到主界面 authorUid $uid");
                if (mainWindowUid > 0 && mainWindowView != null) {
                    val userIndexById = getBaseLiveDC().lianMaiManager?.getUserIndexById(uid) ?: 0
                    Logger.debug(TAG, "onUserJoin 主播上麦，将大窗嘉宾添加到小窗 mainWindowUid $mainWindowUid, index=${userIndexById}")
                    addVideoViewToConferenceWindow(mainWindowUid, mainWindowView?.getContenView(), if (userIndexById == 0) Int.MAX_VALUE else userIndexById)
                }
                addVideoViewToMainWindow(uid, contentView)
            } else {
                //自己不在麦上，其他人上麦
                val userIndexById = getBaseLiveDC().lianMaiManager?.getUserIndexById(uid) ?: 0
                Logger.debug(TAG, "onUserJoin 自己不在麦上，将嘉宾添加到小窗 uid $uid, index=${userIndexById}")
                addVideoViewToConferenceWindow(uid, contentView, if (userIndexById == 0) Int.MAX_VALUE else userIndexById)
            }
            // Posts the appear event with the current conference user count through EventBusUtils.post.
            EventBusUtils.post(RemoteWindowAppearEvent(this.getBaseLiveDC().getConferenceUsers().size))

            getBaseLiveDC().lianMaiManager?.onUserJoin(uid.toInt(), contentView)

            // The host's profile is never requested here; the cached author profile is applied
            // only when its uid matches, and every other uid gets message 4080 with a
            // ChatMessageEvent (the room's 4080 takes that).
            if (uid == getBaseLiveDC().getAuthorUid()) {
                //主播总是需要延迟获取profile,不在此处请求
                getBaseLiveDC().getAuthorProfile()?.let {
                    if (null != it.uid && it.uid == uid) {
                        Logger.debug(TAG, "onUserJoin 主播profile 无需单独请求,使用缓存")
                        onProfileNewResponse(getBaseLiveDC().getAuthorProfile())
                    } else {
                        Logger.debug(TAG, "onUserJoin 主播profile 无需单独请求,等待返回")
                    }
                } ?: let {
                    Logger.debug(TAG, "onUserJoin 主播profile 无需单独请求,等待返回")
                }
            } else {
                getManager().sendMessage(getManager().obtainMessage(4080, ChatMessageEvent(uid, false, false)))
            }
            Logger.debug(TAG, "onUserJoin 普通直播间连麦 uid $uid${getAuthorInfo()}")
        } else {
            getBaseLiveDC().lianMaiManager?.onUserJoin(uid.toInt(), contentView)

            //这里自己上麦
            if (conferenceMap.containsKey(uid) && conferenceMap.get(uid) != null) {
                Logger.debug(TAG, "onUserJoin 本人打开摄像头,显示预览")
                if (!LiveInnerFloatWindowManager.isFloatWindowShowing()) {
                    conferenceMap.get(uid)!!.setContentView(contentView)
                }
                conferenceMap.get(uid)!!.showVideo()
            } else {
                Logger.debug(TAG, "onUserJoin 本人打开摄像头,添加到大窗口")
                addVideoViewToMainWindow(uid, contentView)
            }
        }
        // Any uid still without a window gets a detached one with its content prepared, so the
        // later state, volume and profile callbacks can find it.
        var conferenceWindow = conferenceMap.get(uid)
        if (conferenceWindow == null) {
            Logger.debug(TAG, "onUserJoin.缓存数据uid=$uid")
            conferenceWindow = ConferenceWindow(getManager().context)
            conferenceWindow.setContentViewPrepare(contentView)
            conferenceWindow.setIsShowKickOutBtn(isShowOrWatch() && uid != RoomInfoManager.getAuthorUid())
            conferenceWindow.setUid(uid.toInt())
            conferenceMap.put(uid, conferenceWindow)
        }
        /*
         * 如果是自己,直接设置基础数据
         */
        if (uid == AccountUtils.getCurrentUid()) {
            val data = ConferenceUser()
            data.uid = uid
            data.username = AccountUtils.getCurrentNickname()
            data.avatar = AccountUtils.getCurrentAvatar()
            data.isShowOrWatch = isShowOrWatch()
            data.upliveCode = AccountUtils.getCurrentUpliveCode()
            conferenceWindow?.setUserModel(data)
            if (getBaseLiveDC().getMediaStateManager().isVideoSwitch) {
                conferenceWindow?.showVideo()
            } else {
                conferenceWindow?.hideVideo()
            }
            conferenceWindow?.setMute(!getBaseLiveDC().getMediaStateManager().isVoiceSwitch)
            conferenceWindow?.setVolumeStatus(if (getBaseLiveDC().getMediaStateManager().isVoiceSwitch) 1 else 0)
        }
    }

    fun onUserLeave(uid: Long) {
        val removedWindow = conferenceMap.get(uid)
        if (removedWindow != null) {
            val authorUid = this.getAuthorUid()
            // If the leaving user held the main window, someone else is moved in: the host when
            // self leaves, otherwise the current user or a fallback found in the map.
            if (uid == mainWindowUid) {
                mainWindowUid = 0L//清理useId,
                mainWindowView = null
                if (uid == AccountUtils.getCurrentUid()) {
                    //自己
                    val authorWindow = conferenceMap.get(authorUid)
                    if (authorWindow != null) {
                        flConference?.removeView(authorWindow)
                        addVideoViewToMainWindow(authorUid.toInt().toLong(), authorWindow.getContenView())
                        Logger.debug(TAG_CONFERENCE, "onUserLeave 当前用户正在大窗显示 uid=$uid, 把主播view还原回大窗, 主播id: $authorUid")
                    } else {
                        Logger.debug(TAG_CONFERENCE, "onUserLeave 当前用户正在大窗显示 uid=$uid, authorWindow == null, 主播id: $authorUid")
                    }
                } else {
                    //其他
                    var curUserUid = AccountUtils.getCurrentUid()
                    var curUserWindow = conferenceMap.get(curUserUid)
                    if (curUserWindow == null) {
                        //说明当前用户没在连麦,兜底方案
                        Logger.debug(TAG_CONFERENCE, "onUserLeave 正在大窗显示的用户 uid=$uid, 关闭了视频, 当前用户id:  $curUserUid")
                        // Fallback scan over the other map entries: it keeps the last non-null one
                        // unless it meets the host, which stops the loop. For entries {A leaving,
                        // B, H host, C} it picks H; with no host it picks C.
                        for (i in 0 until conferenceMap.size()) {
                            if (conferenceMap.keyAt(i) != uid && conferenceMap.valueAt(i) != null) {
                                curUserUid = conferenceMap.keyAt(i)
                                curUserWindow = conferenceMap.valueAt(i)
                                Logger.debug(TAG_CONFERENCE, "onUserLeave 正在大窗显示的用户 uid=$uid, 寻找到打开了视频的用户id:  $curUserUid， 是否是房主=${curUserUid == getAuthorUid()}")
                                if (curUserUid == getAuthorUid()) {
                                    //优选房主的
                                    break
                                }
                            }
                        }
                    }
                    if (curUserWindow != null) {
                        flConference?.removeView(curUserWindow)
                        addVideoViewToMainWindow(curUserUid.toInt().toLong(), curUserWindow.getContenView())
                        Logger.debug(TAG_CONFERENCE, "onUserLeave 正在大窗显示的用户 uid=$uid, 把当前用户view还原回大窗, 当前用户id:  $curUserUid")
                    } else {
                        Logger.debug(TAG_CONFERENCE, "onUserLeave 正在大窗显示的用户 uid=$uid, curUserWindow == null, 当前用户id: $curUserUid")
                    }
                }
            } else {
                //其他人
                Logger.debug(TAG_CONFERENCE, "onUserLeave uid=$uid,removedWindow=$removedWindow")
                flConference?.removeView(removedWindow)
            }

            // The entry is removed only after the rearrangement above, which still reads other map
            // entries.
            conferenceMap.remove(uid)
            Logger.debug(TAG_CONFERENCE, "onUserLeave uid=$uid,conferenceMap.size=${conferenceMap.size()}")
            // Evaluates as (only the host left) or (map empty); in either case the show/watch side
            // clears everything.
            if (conferenceMap.size() == 1 && conferenceMap.containsKey(authorUid) || conferenceMap.size() == 0) {
                if (isShowOrWatch()) {
                    Logger.debug(TAG_CONFERENCE, "onUserLeave 房主即为本人，无其他人了,清空连麦列表")
                    conferenceMap.clear()
                    flConference?.removeAllViews()
                } else if (mainWindowUid == AccountUtils.getCurrentUid()) {
                    Logger.debug(TAG_CONFERENCE, "onUserLeave 作为观众，自己还在麦上，无操作")
                    //还在麦上
                } else {
                    Logger.debug(TAG_CONFERENCE, "onUserLeave  作为观众，无其他人了,清空连麦列表")
                    // A viewer clears the map and both containers only in CDN mode and only when
                    // current room info exists; otherwise the views stay.
                    if (RoomInfoManager.getCurrentUserRoomInfo() != null && getBaseLiveDC().isCdnMode()) {
                        Logger.debug(TAG_CONFERENCE, "onUserLeave  作为观众，无其他人了,CDN模式清空播放界面，防止遮挡IJK")
                        conferenceMap.clear()
                        flConference?.removeAllViews()
                        flStream?.removeAllViews()
                    }
                }
            }
            Logger.debug(TAG_CONFERENCE, "onUserLeave conferenceMap.size = ${conferenceMap.size()}")
        } else if (uid == AccountUtils.getCurrentUid() && uid == mainWindowUid) {
            val authorUid = this.getAuthorUid()
            mainWindowUid = 0L//清理useId,
            //自己
            val authorWindow = conferenceMap.get(authorUid)
            if (authorWindow != null) {
                flConference?.removeView(authorWindow)
                addVideoViewToMainWindow(authorUid.toInt().toLong(), authorWindow.getContenView())
                Logger.debug(TAG_CONFERENCE, "onUserLeave 当前用户正在大窗预览 uid=$uid, 把主播view还原回大窗, 主播id: $authorUid")
            } else {
                Logger.debug(TAG_CONFERENCE, "onUserLeave 当前用户正在大窗预览 uid=$uid, authorWindow == null, 主播id: $authorUid")
            }
        } else {
            // The uid has no map entry, so flConference is scanned to remove any stray view for
            // it.
            val removedWindow = removeUidViewFromConference(uid)
            Logger.debug(TAG_CONFERENCE, "onUserLeave 出错了 uid=$uid,修正结果=$removedWindow")
        }
        // Below three conference users the all-disappear event is posted, whichever branch ran.
        if (this.getBaseLiveDC().getConferenceUsers().size < 3) {
            EventBusUtils.post(RemoteWindowAllDisappearEvent())
        }
    }


    /**
     * Audio off mutes, sets volume status 0 and stops the volume animation; audio on sets status
     * 1.
     */
    fun onStreamStateChange(uid: Long, finalVideo: Boolean, finalAudio: Boolean) {
        conferenceMap.get(uid)?.let {
            if (finalVideo) {
                it.showVideo()
            } else {
                it.hideVideo()
            }
            it.setMute(!finalAudio)
            it.setVolumeStatus(if (finalAudio) 1 else 0)
            if (!finalAudio) {
                it.stopVolumeAnimation()
            }
        }
    }

    /**
     * Uses the profile only when the uid already has a window; the avatar URL gets the "_300_300"
     * suffix through ImageUrlUtils.
     */
    fun onProfileNewResponse(profileModel: ProfileModel?) {
        profileModel?.let {
            val window = conferenceMap.get(it.uid.toLong())
            Logger.debug(TAG, "onProfileNewResponse.window=$window,uid=${profileModel.uid}")
            if (window != null) {
                //appendImageSuffix 300就刚好了
                val userModel = ConferenceUser()
                userModel.avatar = ImageUrlUtils.appendImageSuffix(profileModel.avatar, "_300_300")
                userModel.uid = it.uid.toLong()
                userModel.username = profileModel.username
                userModel.upliveCode = profileModel.upliveCode
                userModel.isShowOrWatch = RoomInfoManager.isShowOrWatch()
                window.setUserModel(userModel)
            }
        }
    }

    fun onVideoChange(uid: Long, openCamera: Boolean) {
        conferenceMap.get(uid)?.let {
            Logger.debug(TAG, "onVideoChange.uid=$uid,openCamera=$openCamera,conferenceWindow=$it")
            if (openCamera) {
                it.showVideo()
            } else {
                it.hideVideo()
            }
        }
    }

    /**
     * Volume above 10 counts as speaking. While the animation runs, it restarts for loud input
     * when the window is not yet highlighted and stops otherwise. A window that is not highlighted
     * gets status 2 for loud and 1 for quiet, so volume 25 there sets 2.
     */
    fun onVolumeDetect(uid: Long, volume: Float) {
        conferenceMap.get(uid)?.let { conferenceWindow ->
            val shouldPlay = volume > 10

            //正在播放
            if (conferenceWindow.isVolumeAnimating()) {
                if (shouldPlay) {
                    if (!conferenceWindow.isVolumeHighlighted()) {
                        conferenceWindow.startVolumeAnimation()
                    } else {
                        //已经高亮了就不重复播放了
                        conferenceWindow.stopVolumeAnimation()
                    }
                } else {
                    //立即停止动画
                    conferenceWindow.stopVolumeAnimation()
                }
            }
            if (!conferenceWindow.isVolumeHighlighted()) {
                if (shouldPlay) {
                    conferenceWindow.setVolumeStatus(2)
                } else {
                    conferenceWindow.setVolumeStatus(1)
                }
            }
        }
    }

    /**
     * 从连麦列表中移除指定uid的连麦用户
     */
    fun removeUidViewFromConference(uid: Long): ConferenceWindow? {
        // Casts each flConference child to ConferenceWindow and removes the first one whose uid
        // matches; conferenceMap is left as it is, and null means no child matched.
        for (i in 0 until (flConference?.childCount ?: 0)) {
            val window = flConference?.getChildAt(i) as ConferenceWindow?
            if (window != null && window.getUid().toLong() == uid) {
                flConference?.removeView(window)
                return window
            }
        }
        return null
    }

    /**
     * Empties the map and both containers and resets mainWindowUid and mainWindowView.
     */
    fun startPKStreaming() {
        mainWindowUid = 0
        mainWindowView = null
        if (conferenceMap.size() > 0) {
            conferenceMap.clear()
        }
        flConference?.removeAllViews()
        flStream?.removeAllViews()
    }

    /**
     * Stops each window's volume animation before the map is cleared and resets the main-window
     * state; the views are left in their containers, and the lianmai manager is also released.
     */
    override fun release() {
        Logger.info(TAG, "release")
        mainWindowView = null
        mainWindowUid = 0
        authorVideoView = null
        //释放连麦View
        for (i in 0 until conferenceMap.size()) {
            conferenceMap.valueAt(i)?.stopVolumeAnimation()
        }
        conferenceMap.clear()
        getBaseLiveDC().lianMaiManager?.release()
    }
}
