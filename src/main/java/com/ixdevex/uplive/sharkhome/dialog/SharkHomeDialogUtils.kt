/*
 * Each helper wraps its arguments in a SharkHomeDialogEvent with its own numeric code and posts it
 * on EventBus. Whoever subscribes handles the display, so none of these methods touches a view or
 * a context.
 */
package com.ixdevex.uplive.sharkhome.dialog

import com.ixdevex.uplive.game.model.GameRewardModel
import com.ixdevex.uplive.model.db.PopupModel
import com.ixdevex.uplive.model.event.SharkHomeDialogEvent
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.sharkhome.model.GameResumeModel
import unnamed.EventBus
import unnamed.Logger

object SharkHomeDialogUtils {

    @JvmStatic
    fun showSharkReward(rewardModel: GameRewardModel) {
        EventBus.post(SharkHomeDialogEvent(10007, rewardModel))
    }

    @JvmStatic
    fun showHomeDialogPopup(data: PopupModel?) {
        // A null popup posts nothing.
        data?.let {
            EventBus.post(SharkHomeDialogEvent(10005, it))
        }
    }

    @JvmStatic
    fun showFirstRechargeDialog(firstRecharge: HomePageRecharge.DataDTO.PacksDTO, isAuto: Boolean = false) {
        Logger.d("HomePageRecharge", "弹出 首充页面 ")
        EventBus.post(SharkHomeDialogEvent(10002, firstRecharge, isAuto))
    }

    @JvmStatic
    fun showLimitedTimeBundleDialog(limited: HomePageRecharge.DataDTO.PacksDTO, isAuto: Boolean = false) {
        Logger.d("HomePageRecharge", "弹出 限时礼包页面 ")
        EventBus.post(SharkHomeDialogEvent(10003, limited, isAuto))
    }

    @JvmStatic
    fun showPayRechargeSuccessfullyDialog(data: HomePageRecharge.DataDTO) {
        Logger.d("HomePageRecharge", "弹出 礼包充值成功页面 ")
        EventBus.post(SharkHomeDialogEvent(10004, data))
    }

    @JvmStatic
    fun showBackToGameDialog(gameResume:GameResumeModel) {
        EventBus.post(SharkHomeDialogEvent(10006, gameResume))
    }
}
