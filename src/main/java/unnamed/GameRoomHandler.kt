/*
 * Gift handler for a game room that is itself a LiveManager and also wraps another LiveManager.
 * Construction builds the gift dialog controller and then requests gift and pack data at once.
 * handleMessage sends gift sends, send successes, pack lists and gift lists to that controller,
 * and passes every other message code to the wrapped manager.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import com.aig.ludoup.R
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.game.GameSharkManager
import com.ixdevex.uplive.game.gift.GameSendGiftDC

class GameRoomHandler(
    var manager: LiveManager,
    context: BaseActivity,
    layoutInflater: LayoutInflater,
    var typeLiveRoom: Int
) : LiveManager(context) {
    /**
     * 直播Dc
     */
    val dc = GameSendGiftDC(this, layoutInflater, typeLiveRoom)

    /**
     * 发送礼物和礼包数据
     */
    private val giftHandler = LiveEngineHelper(this).apply {
        // Declared after dc, so dc already exists when this request is made during construction.
        requestGiftAndPackInfo()
    }

    override fun getDC(): GameSendGiftDC {
        return dc
    }

    fun notifyGameManager() {
        if (manager is GameSharkManager) {
            (manager as GameSharkManager).setBalanceChange()
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1013 -> {
                //礼物发送
                showloading(context.getString(R.string.game_loading), null, true)
                // msg.obj must be a GiftInfo; the loading shown just above is dismissed only in
                // the 1014 branch.
                giftHandler.sendGift(msg.obj as GiftInfo)
            }
            1014 -> {
                //礼物发送成功
                dismissLoading()
                dc.onGiftBuyResponse(msg.obj as GiftInfo)

            }
            2035 -> {
                //礼包列表
                dc.onPackListResponse(msg.obj as PackResponse)
            }
            2043 -> {
                //礼物列表
                dc.onGiftListResponse(msg.obj as GiftListData)
            }
            else -> manager.handleMessage(msg)
        }
    }
}
