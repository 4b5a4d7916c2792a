/*
 * Declares the more-options popup of a live room. Most setters return the same interface so
 * configuration can be chained, but setVoiceSwitch and setMyGameState return Unit and end a chain.
 * getShowMorePop exposes the built PopupWindow or null.
 */
package com.ixdevex.uplive.live.custom

import android.widget.PopupWindow
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder
import com.ixdevex.uplive.live.dc.holder.pop.more.GroupMoreBtn
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType
import unnamed.PageManager

interface LudoMorePopInterface {
    fun setLiveMoreTypeOnClick(liveMoreBtnOnClick: (liveMoreType: LiveMoreType) -> Unit): LudoMorePopInterface
    fun setAuthor(author: Boolean): LudoMorePopInterface
    fun setBaseUpManager(manager: PageManager): LudoMorePopInterface
    fun setLiveBottomHolder(holder: LiveBottomHolder): LudoMorePopInterface
    fun setMultiLiveRoom(multiLiveRoom: Boolean): LudoMorePopInterface
    fun setVoiceSwitch(voiceSwitch:Boolean,group: GroupMoreBtn)
    fun setMyGameState(myGameState: Int)

    fun getShowMorePop(): PopupWindow?
}
