/*
 * Registers factories with GameInterfaceCreator so that the game service gets this module's
 * PPGameProfilePopHolder and PPGameSendGiftHolder for its profile-pop and send-gift interfaces.
 * Call init before those interfaces are needed.
 */
package com.ixdevex.uplive.game

import com.ixdevex.game.service.view.PPGameProfilePopInterface
import com.ixdevex.game.service.view.PPGameSendGiftInterface
import com.ixdevex.game.utils.GameInterfaceCreator
import com.ixdevex.uplive.ppgame.view.PPGameProfilePopHolder
import com.ixdevex.uplive.ppgame.view.PPGameSendGiftHolder

object OtherRegisterGameInterface {
    fun init() {

        GameInterfaceCreator.registerInterfaceCreator(
            PPGameProfilePopInterface::class.java,
            { PPGameProfilePopHolder() })

        GameInterfaceCreator.registerInterfaceCreator(
            PPGameSendGiftInterface::class.java,
            { PPGameSendGiftHolder() })

    }
}
