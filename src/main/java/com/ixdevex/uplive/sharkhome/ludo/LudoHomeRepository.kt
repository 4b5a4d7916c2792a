/*
 * Collects the home page's game-state checks and data fetches behind one PageManager. Each DAO and
 * the engine is created lazily from the manager's context on first use. checkGameState starts
 * three independent requests. The first looks for an in-progress game and may show a back-to-game
 * dialog. The second fetches the follow list and only logs it. The third, run only while the
 * reward check is not yet recorded, is a reward coin check delayed by 2000 ms. The other methods
 * pass a DAO result on to the caller's listener, or ask the engine for the current user's profile.
 */
package com.ixdevex.uplive.sharkhome.ludo

import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.game.dao.GameSharkDaoImpl
import com.ixdevex.uplive.model.event.BattlePassEvent
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.sharkhome.dialog.SharkHomeDialogUtils
import com.ixdevex.uplive.sharkhome.dialog.dao.impl.RechargeGamePageDaoImpl
import unnamed.GameEngine
import unnamed.Logger
import unnamed.PageManager
import unnamed.UserInfoUtils

class LudoHomeRepository(var manager: PageManager) {

    private val rechargeGamePageDao by lazy { RechargeGamePageDaoImpl(manager.context) }

    private val gameSharkDao by lazy { GameSharkDaoImpl(manager.context) }

    private val engine by lazy { GameEngine(manager) }

    /**
     * 检查shark模块中的一些状态变更接口
     * 1、检查是否有正在比赛中的游戏，如果有则弹出返回游戏的弹窗
     * 2、检测奖励币是否可以领取，如果有则展示奖励弹窗
     */
    fun checkGameState() {
        // 检查是否有正在比赛中的游戏
        gameSharkDao.checkMoreGameStateRequest { gameResumeModel ->
            if (gameResumeModel != null) {
                Logger.debug("LudoHomePage", "show showBackToGameDialog gameType $gameResumeModel")
                // The dialog appears only when the resume list is present and non-empty; a null
                // model or a null list does nothing.
                gameResumeModel.gameResumes?.run {
                    if (this.isNotEmpty()) {
                        SharkHomeDialogUtils.showBackToGameDialog(gameResumeModel)
                    }
                }
            }
        }

        // 拉取关注列表
        gameSharkDao.getFollowList { followListModel ->
            Logger.log("SharkHomeManager.getFollowList.response=$followListModel")
        }

        // The checked flag is set only after a non-null response, so a null response leaves it
        // unset and the check runs again on the next call.
        if (!AppSettings.isRewardCoinChecked()) {
            manager.postDelayed({
                gameSharkDao.checkRewardCoinRequest { checkCoinAmountModel ->
                    if (checkCoinAmountModel != null) {
                        Logger.debug(
                            "SharkHomeManager",
                            "checkRewardCoinRequest.coinAmount=${checkCoinAmountModel.coinAmount},showStatus=${checkCoinAmountModel.showStatus}"
                        )
                        // The dialog needs a positive amount and showStatus 0; for example, amount
                        // 50 with showStatus 1 marks the check done without showing anything.
                        if (checkCoinAmountModel.coinAmount > 0 && checkCoinAmountModel.showStatus == 0) {
                            SharkHomeDialogUtils.showSharkReward(checkCoinAmountModel)
                        }
                        // 只要检测过了，就不需要检测了
                        AppSettings.setRewardCoinChecked(true)
                    }
                }
            }, 2000)
        }
    }

    /**
     * 获取个人资料
     */
    fun getProfile() {

        val userId = UserInfoUtils.getUserId()
        // A non-positive id skips the request, but the id is still logged below.
        if (userId > 0) {
            engine.requestProfile(userId)
        }

        Logger.debug("LudoHomePage", "getProfile userId = $userId")
    }

    /**
     * 获取充值游戏页数据
     */
    fun getRechargeGamePageInfo(listener: (HomePageRecharge) -> Unit) {

        Logger.debug("HomePageRecharge", "get data ")
        // The listener runs inside the DAO callback, so it fires only if and when the DAO delivers
        // data.
        rechargeGamePageDao.getRechargeGamePage {
            Logger.debug("HomePageRecharge", "data : $it")
            listener(it)
        }
    }

    fun getBattlePassRequest(listener: (BattlePassEvent) -> Unit) {
        gameSharkDao.getBattlePassRequest {
            // A null response never reaches the listener but is still logged, so the caller may
            // never hear back.
            if (it != null) {
                listener(it)
            }

            Logger.debug(
                "LudoHomePage",
                "home battle response = $it"
            )
        }
    }


}
