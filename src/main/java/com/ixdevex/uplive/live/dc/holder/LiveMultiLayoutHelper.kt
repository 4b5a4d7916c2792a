/*
 * Supplies layout sizes, resource ids and room messages for a LiveMultiHolder, reading its
 * voice-room state, room mode, root view and manager. Sizes depend on CommonFlags and the screen
 * width, and the two send methods post numbered messages through the holder's manager.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.live.model.LiveMultiModel
import unnamed.ChatMessageEvent
import unnamed.GameMode
import com.ixdevex.uplive.utils.ListUtils

class LiveMultiLayoutHelper(private val liveMultiLiveHolder: LiveMultiHolder) {

    companion object {
        val clearMultiItemsOnSetRoomInfo = true
    }

    /**
     * The width argument is not read; with multi-voice enabled a 1080 px screen yields 810,
     * otherwise 0.
     */
    fun getVoiceWidth(width: Int): Int {
        return if (CommonFlags.isMultiVoiceEnabled()) {
            (ListUtils.screenWidth(liveMultiLiveHolder.manager.context) * 0.75f).toInt()
        } else {
            0
        }
    }

    fun getMultiVoiceTopView(): View? {
        return liveMultiLiveHolder.rootView.findViewById(R.id.llMultiVoiceTop)
    }

    fun getTopMarginPx(activity: BaseActivity): Int {
        val resources = activity.getResources()
        // The flag is 1 only for a voice room whose mode the registry does not report as a room
        // mode; every other case is 0.
        val i: Int = if (liveMultiLiveHolder.isVoiceRoom()) {
            val roomMode: GameMode = liveMultiLiveHolder.roomMode
            if (!GameMode.GameModeRegistry.isRoomMode(roomMode)) 1 else 0
        } else {
            0
        }
        // The flag is always 0 or 1, so the throwing branch is never reached.
        val i1: Int = when (i) {
            1 -> R.dimen.one_hun_forty_five_dp
            0 -> R.dimen.flmulti_margin_top
            else -> throw NoWhenBranchMatchedException()
        }
        return resources.getDimensionPixelSize(i1)
    }

    fun isNonZero(index: Int): Boolean {
        return index != 0
    }

    fun getDefaultOffset(height: Int): Int {
        return 0
    }

    fun getBaseOffset(): Int {
        return 0
    }

    /**
     * Index 0 to 4 gives 0; index 7 with height 100 gives 7 / 5 * 100 = 100, and index 10 gives
     * 200.
     */
    fun calculateRowOffset(index: Int, height: Int): Int {
        return if (index > 4) index / 5 * height else 0
    }

    fun getQuitHintRes(isExitDirectly: Boolean): Int {
        return R.string.live_multi_quit_hint
    }

    fun getOkLabelRes(isExitDirectly: Boolean): Int {
        return R.string.ok
    }

    /**
     * Posts an empty message 4048 to the holder's manager.
     */
    fun sendResetMessage() {
        liveMultiLiveHolder.getManager().sendEmptyMessage(4048)
    }

    /**
     * The model argument is not read; the posted message 4080 carries a ChatMessageEvent built
     * from the author uid and two true flags.
     */
    fun sendRoomInfo(model: LiveMultiModel) {
        liveMultiLiveHolder.getManager().sendMessage(
            liveMultiLiveHolder.getManager().obtainMessage(
                4080,
                ChatMessageEvent(liveMultiLiveHolder.getAuthorUid(), true, true)
            )
        )
    }

    fun getVoiceLayoutMode(): Int {
        return 1
    }

    fun setTopMargin(view: View?) {
        // Only the top margin is overwritten, with the flmulti_margin_top size, and the edited
        // params are assigned back so the view lays out again.
        val params = view?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = liveMultiLiveHolder.getManager().getDimenForPixSize(R.dimen.flmulti_margin_top)
        view?.layoutParams = params
    }
}
