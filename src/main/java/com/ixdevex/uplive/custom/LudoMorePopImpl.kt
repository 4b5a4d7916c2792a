/*
 * Builds the live room's more popup through fluent setters. The setters store the page manager,
 * the bottom holder, the click callback and two flags, and getShowMorePop turns these into a
 * LiveMorePop and returns its window. Later state updates are forwarded to the last popup built.
 */
package com.ixdevex.uplive.custom

import android.widget.PopupWindow
import com.ixdevex.uplive.live.custom.LudoMorePopInterface
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder
import com.ixdevex.uplive.live.dc.holder.pop.more.GroupMoreBtn
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMorePop
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType
import com.google.auto.service.AutoService
import unnamed.PageManager

/**
 * 更多弹窗自定义
 */
@AutoService(LudoMorePopInterface::class)
class LudoMorePopImpl : LudoMorePopInterface {

    private var liveMorePop: LiveMorePop? = null

    private var manager: PageManager? = null
    private var holder: LiveBottomHolder? = null
    private var liveMoreBtnOnClick: ((LiveMoreType) -> Unit)? = null
    private var isAuthor: Boolean = false
    private var multiLiveRoom: Boolean = false // 多人直播

    /**
     * A new LiveMorePop is built on every call once the manager, holder and callback are all set.
     * If any of them is missing, the window of the previously built popup is returned instead, or
     * null if none was built. The two flags are passed in before initView, so they must be set
     * before this call.
     */
    override fun getShowMorePop(): PopupWindow? {
        if (manager != null && holder != null && liveMoreBtnOnClick != null) {
            liveMorePop = LiveMorePop(manager!!, holder!!, { liveMoreBtnOnClick!!(it.type) }).also {
                it.setMultiLiveRoom(multiLiveRoom)
                it.setAuthor(isAuthor)
                it.initView()
            }
        }
        return liveMorePop?.getShowMorePop()
    }

    override fun setBaseUpManager(manager: PageManager): LudoMorePopInterface {
        this.manager = manager
        return this
    }

    override fun setLiveBottomHolder(holder: LiveBottomHolder): LudoMorePopInterface {
        this.holder = holder
        return this
    }

    override fun setLiveMoreTypeOnClick(liveMoreBtnOnClick: (LiveMoreType) -> Unit): LudoMorePopInterface {
        this.liveMoreBtnOnClick = liveMoreBtnOnClick
        return this
    }

    override fun setMultiLiveRoom(multiLive: Boolean): LudoMorePopInterface {
        this.multiLiveRoom = multiLive
        return this
    }

    override fun setAuthor(author: Boolean): LudoMorePopInterface {
        this.isAuthor = author
        return this
    }

    /**
     * Does nothing until getShowMorePop has built a popup; the same holds for setVoiceSwitch.
     */
    override fun setMyGameState(myGameState: Int) {
        liveMorePop?.setMyGameState(myGameState)
    }

    override fun setVoiceSwitch(voiceSwitch: Boolean, group: GroupMoreBtn) {
        liveMorePop?.setVoiceSwitch(voiceSwitch, group)
    }

}
