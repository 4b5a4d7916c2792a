/*
 * Supplies layout and text choices for the multi-guest live holder. These cover dialog string ids,
 * item margins, speaking-animation positions and whether an item may be added. Most values come
 * from fixed resources or the holder's room mode.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseActivity
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.LiveMultiLiveHolder

class LiveMultiLiveHolderConfig(private val liveMultiLiveHolder: LiveMultiLiveHolder) {

    fun getQuitDialogMessageId(isExitDirectly : Boolean) : Int {
        return R.string.live_multi_quit_hint
    }

    fun getQuitDialogRightBtnId(isExitDirectly: Boolean): Int {
        return R.string.ok
    }

    fun getStopConferenceFlag(): Int {
        return 1
    }

    /**
     * 获取连麦item的上边距
     */
    fun getOtherItemBaseMarginTop(index: Int, multiItemH: Int) : Int {
        // Items fill rows of five, and integer division gives the row. With index 7, listHeight
        // 600, multiItemH 100 and twenty_dp 40px, the result is 300 + 100 − 40 = 360.
        return liveMultiLiveHolder.listHeight() /2 + (index / 5) * multiItemH - liveMultiLiveHolder.manager.getDimenForPixSize(R.dimen.twenty_dp)
    }

    /**
     * 区分跟主播说话动画的位置
     * @param left
     */
    fun getAuthorAniX(left : Int) = left

    /**
     * 区分跟主播说话动画的位置
     * @param top
     */
    fun getAuthorAniY(top : Int) = top


    fun setMultiParentViewMargin(multiParentView :View?) {
        // The view must be non-null and carry margin layout params, because this non-null cast
        // throws otherwise.
        val layoutParams = multiParentView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = liveMultiLiveHolder.manager.getDimenForPixSize(R.dimen.flmulti_margin_top)
        multiParentView.layoutParams = layoutParams
    }

    fun getMarginTop(activity: BaseActivity) : Int {
        // Only a voice room in game mode uses the raised margin; every other combination uses the
        // default.
        val top = (if(liveMultiLiveHolder.isVoiceLive() && LiveRoomGameMode.Modes.isGameMode(liveMultiLiveHolder.roomGameMode)) R.dimen.flmulti_margin_top_up else R.dimen.flmulti_margin_top)
        return PixelUtils.getDimensionPixelSize(activity, top)
    }

    /**
     * 首位在游戏模式下仅常驻直播可添加
     */
    fun canAddItemView(index: Int, isPermanentLive: Boolean = false): Boolean {
        // Slot 0 is refused in game mode unless the live is permanent. Every other index is always
        // accepted.
        if (index == 0 && LiveRoomGameMode.Modes.isGameMode(liveMultiLiveHolder.roomGameMode) && !isPermanentLive) {
            return false
        }
        return true
    }

    /**
     * 获取主播连麦的item布局
     */
    fun getAuthorItemView() : View{
        // The view is inflated without a parent, so the caller must add it to a container. The
        // context must be non-null, or the !! throws.
        val multiView = LayoutInflater.from(liveMultiLiveHolder.manager.context!!).inflate(R.layout.multi_live_list_item_voice_ahthor,null)
        return multiView
    }

    companion object {
        val quitDialogMessage = 0
        val clearMultiItemsOnSetRoomInfo = false
    }

    fun liveCloseClick(){
        liveMultiLiveHolder.manager.sendEmptyMessage(4048)
    }

    fun getPrizePopMoreRankingsId() : Int {
        return 0
    }

}
