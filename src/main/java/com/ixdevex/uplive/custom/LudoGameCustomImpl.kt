/*
 * Registers through AutoService and supplies GameSharkActivity as the game activity class.
 */
package com.ixdevex.uplive.custom

import com.ixdevex.uplive.game.GameSharkActivity
import com.google.auto.service.AutoService

@AutoService(GameCustomInterface::class)
class LudoGameCustomImpl: GameCustomInterface {
    override fun getGameActivityClass(): Class<GameSharkActivity> {
        return GameSharkActivity::class.java
    }
}
