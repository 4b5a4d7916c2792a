/*
 * Wraps a gift engine (LiveEngine) bound to the page manager and sends the game gift requests through it.
 * requestGiftDatas asks in turn for gift labels and pack contents with scene 1, then for the
 * balance. The other two methods re-request only the balance or pass on a purchase.
 */
package com.ixdevex.uplive.game.gift

import com.ixdevex.uplive.live.engine.LiveEngine
import unnamed.GiftInfo as LiveGiftRequest
import com.ixdevex.uplive.proto.MallGiftLabelListSimple
import com.ixdevex.uplive.proto.PackInfoValid

import unnamed.GiftLabelRequest
import unnamed.PageManager
import unnamed.UserInfoUtils

class GameSendGiftEngine(manager: PageManager) {
    private val giftEngine: LiveEngine = LiveEngine(manager)
    fun requestGiftDatas() {
        /* 设置GiftLabels请求参数 */
        //scene: 使用场景 0:直播间 1:游戏派对
        giftEngine.getGiftLabelListOrSimple(GiftLabelRequest().apply {
            this.giftLabelListSimple = MallGiftLabelListSimple.Request.newBuilder().setScene(1).build()
            this.userCache = false
        })

        /* 直播间礼物包裹请求 */
        giftEngine.getPackInfoValid(PackInfoValid.Request.newBuilder().setScene(1).build())

        giftEngine.requestGiftoBalance(UserInfoUtils.getUserInfo().uid, false)
    }

    fun getGiftoBalance() {
        giftEngine.requestGiftoBalance(UserInfoUtils.getUserInfo().uid, false)
    }

    /**
     * A null request is passed on unchanged.
     */
    fun requestGiftBuy(giftRequest: LiveGiftRequest?) {
        giftEngine.buyGift(giftRequest)
    }
}
