/*
 * Connects the game's gift requests to a GameSendGiftWindow and is registered through AutoService
 * as a GameGiftService. The window exists only between a successful init and release, and while it
 * is null every other call does nothing.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.uplive.game.gift.GameSendGiftWindow
import com.ixdevex.uplive.model.db.ProfileModel
import com.google.auto.service.AutoService

/**
 * 游戏礼物展示器
 */

@AutoService(GameGiftService::class)
class GameGiftPresenter : GameGiftService {
    private var giftWindow: GameSendGiftWindow? = null

    override fun init(ppGameManager: GameBaseContext) {
        val liveManager = GameActivityBridge.unwrapManager(ppGameManager)
        if (liveManager != null) {
            // The window is built only when the game context unwraps to a live manager.
            giftWindow = GameSendGiftWindow(liveManager, 1)
        }
    }

    override fun release() {
        giftWindow?.dismissWindow()
        giftWindow = null
    }

    override fun onFollowChanged(uid: Long, followType: Int) {
        giftWindow?.updateFollowType(uid, followType)
    }

    override fun showGiftFor(data: Any?, roomId: Long) {
        // Data that is not a ProfileModel is ignored.
        if (data is ProfileModel) {
            giftWindow?.showGiftWindow(
                data,
                data.uid.toLong(),
                roomId
            )
        }
    }

    override fun onReset() {
    }
}
