/*
 * Wraps GameSendGiftWindow behind the game-side send-gift interface: createProfileHolder builds
 * the window from the resolved PageManager, showWindow opens it for a profile, and destroyView
 * dismisses and releases it. Calls made before creation or after destroy do nothing.
 */
package com.ixdevex.uplive.ppgame.view

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.service.view.PPGameSendGiftInterface
import com.ixdevex.uplive.game.gift.GameSendGiftWindow
import com.ixdevex.uplive.live.game.PPGameManagerUtils
import com.ixdevex.uplive.model.db.ProfileModel

class PPGameSendGiftHolder: PPGameSendGiftInterface {

    private var gameSendGiftWindow: GameSendGiftWindow? = null

    override fun setFollowType(uid: Long, followType: Int) {
        gameSendGiftWindow?.updateFollowType(uid, followType)
    }

    override fun initView() {

    }

    override fun destroyView() {
        gameSendGiftWindow?.dismissWindow()
        gameSendGiftWindow = null
    }

    override fun createProfileHolder(ppGameManager: PPGameManager) {
        val upManager = PPGameManagerUtils.getBaseUpManagerFromPPGameManager(ppGameManager)
        if (upManager != null) {
            gameSendGiftWindow = GameSendGiftWindow(upManager, 1)
        }
    }

    override fun showWindow(data: Any?, roomId: Long) {
        if (data is ProfileModel) {
            // The profile's uid is widened to Long for the window; data that is not a
            // ProfileModel, including null, is ignored.
            gameSendGiftWindow?.showGiftWindow(data, data.uid.toLong(), roomId)
        }
    }
}
