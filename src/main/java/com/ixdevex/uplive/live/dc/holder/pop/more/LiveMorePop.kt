package com.ixdevex.uplive.live.dc.holder.pop.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ixdevex.uplive.databinding.LiveShowMorePopNewBinding
import com.ixdevex.uplive.databinding.ViewLiveMoreBtnGroupBinding
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder
import unnamed.LiveManager
import unnamed.LiveMoreButtonConfig

/**
 * The live room's more menu: the Tool, Play and Other groups of the buttons that the room's scene
 * lists (LiveMoreButtonConfig), each group a pager of four-button pages. A tap reports the button
 * and closes the menu; a disabled group ignores taps.
 */
class LiveMorePop(
    val manager: LiveManager,
    val holder: LiveBottomHolder,
    private val onClick: (LiveMoreBtn) -> Unit
) {
    private var multiLive = false
    private var anchor = false
    private var multiState = false
    private var gameStage = 0
    private val disabledGroups = HashSet<GroupMoreBtn>()
    private var binding: LiveShowMorePopNewBinding? = null
    private val adapters = HashMap<GroupMoreBtn, MoreAdapter>()
    var popupWindow: PopupWindow? = null
        private set

    fun setMultiLive(multiLive: Boolean) {
        this.multiLive = multiLive
    }

    fun setMultiLiveRoom(multiLive: Boolean) = setMultiLive(multiLive)

    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    fun setAuthor(author: Boolean) = setAnchor(author)

    /** Whether this viewer is on a seat of the multi-live room. */
    fun setMultiState(onSeat: Boolean) {
        multiState = onSeat
    }

    fun setGameStage(stage: Int) {
        gameStage = stage
        adapters.values.forEach { it.myGameState = stage }
    }

    fun setMyGameState(state: Int) = setGameStage(state)

    /** The scene whose button lists the menu shows. */
    fun getScene(): LiveMoreBtnScenes = when {
        !multiLive -> LiveMoreBtnScenes.LiveRoom
        anchor -> LiveMoreBtnScenes.MultiLiveRoomOwner
        multiState -> LiveMoreBtnScenes.MultiLiveRoomLian
        else -> LiveMoreBtnScenes.MultiLiveRoomUser
    }

    fun init() {
        val b = LiveShowMorePopNewBinding.inflate(LayoutInflater.from(manager.context))
        binding = b
        adapters[GroupMoreBtn.Tool] = createGroup(b.viewMoreBtnTool, GroupMoreBtn.Tool)
        adapters[GroupMoreBtn.Play] = createGroup(b.viewMoreBtnPlay, GroupMoreBtn.Play)
        adapters[GroupMoreBtn.Other] = createGroup(b.viewMoreBtnOther, GroupMoreBtn.Other)
        val window = PopupWindow(b.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        popupWindow = window
        refresh()
    }

    fun initView() = init()

    fun getShowMorePop(): PopupWindow? = popupWindow

    private fun createGroup(group: ViewLiveMoreBtnGroupBinding, type: GroupMoreBtn): MoreAdapter {
        val adapter = MoreAdapter(manager, group.indicatorLayout) { btn ->
            if (disabledGroups.contains(type)) {
                false
            } else {
                onClick(btn)
                popupWindow?.dismiss()
                true
            }
        }
        adapter.myGameState = gameStage
        group.btnGroupPager.setAdapter(adapter)
        return adapter
    }

    /** Fills each group with the scene's buttons; an empty group is hidden with its title. */
    fun refresh() {
        val b = binding ?: return
        val scene = LiveMoreButtonConfig.INSTANCE.buttonsByScene[getScene()] ?: return
        fill(GroupMoreBtn.Tool, scene.tool, b.viewMoreBtnTool.root, b.tvBtnGroupToolTitle)
        fill(GroupMoreBtn.Play, scene.play, b.viewMoreBtnPlay.root, b.tvBtnGroupPlayTitle)
        fill(GroupMoreBtn.Other, scene.other, b.viewMoreBtnOther.root, b.tvBtnGroupOtherTitle)
    }

    private fun fill(group: GroupMoreBtn, types: List<LiveMoreType>, view: View, title: View) {
        val btns = types.mapNotNull { AllMoreBtn.moreBtns[it] }
        adapters[group]?.updateBtns(btns)
        val visibility = if (btns.isEmpty()) View.GONE else View.VISIBLE
        view.visibility = visibility
        title.visibility = visibility
    }

    fun setGroupVisible(visible: Boolean, group: GroupMoreBtn) {
        val b = binding ?: return
        val visibility = if (visible) View.VISIBLE else View.GONE
        when (group) {
            GroupMoreBtn.Tool -> { b.viewMoreBtnTool.root.visibility = visibility; b.tvBtnGroupToolTitle.visibility = visibility }
            GroupMoreBtn.Play -> { b.viewMoreBtnPlay.root.visibility = visibility; b.tvBtnGroupPlayTitle.visibility = visibility }
            GroupMoreBtn.Other -> { b.viewMoreBtnOther.root.visibility = visibility; b.tvBtnGroupOtherTitle.visibility = visibility }
        }
    }

    fun setGroupEnabled(enabled: Boolean, group: GroupMoreBtn) {
        if (enabled) disabledGroups.remove(group) else disabledGroups.add(group)
    }

    /** The voice button of the group shows the microphone's state: open or closed. */
    fun setVoiceSwitch(voiceOpen: Boolean, group: GroupMoreBtn) {
        val adapter = adapters[group] ?: return
        if (voiceOpen) adapter.replaceBtn(LiveMoreType.VoiceClose, LiveMoreType.VoiceOpen)
        else adapter.replaceBtn(LiveMoreType.VoiceOpen, LiveMoreType.VoiceClose)
    }

    /** Mode 6 turns the voice off and mode 7 back on, as the bottom bar does. */
    fun onLiveModeChanged(mode: Int) {
        when (mode) {
            6 -> setVoiceSwitch(false, GroupMoreBtn.Tool)
            7 -> setVoiceSwitch(true, GroupMoreBtn.Tool)
        }
    }
}
