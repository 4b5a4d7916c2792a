package unnamed

import com.ixdevex.game.base.GameBaseContext

/** The game SDK's link to the hosting page manager under the name some callers use (see GameManagerUtils). */
object GameActivityBridge {
    @JvmStatic
    fun createCallback(manager: LiveManager?): GameBaseContext? = GameManagerUtils.createCallback(manager)

    @JvmStatic
    fun unwrapManager(ppGameManager: GameBaseContext?): LiveManager? = GameManagerUtils.unwrapManager(ppGameManager)
}
