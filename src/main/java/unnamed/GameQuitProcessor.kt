/*
 * Handles the game-quit protocol by quitting the game through the manager and then finishing its
 * activity; the JSON payload is never read.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class GameQuitProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.gameQuitName
    }
    override fun process(json: JsonObject?) {
        Logger.d("GameEvent", "GAME_ACTION_QUIT")
        manager.quitGame()
        // Runs only after quitGame has returned.
        manager.activity.finish()
    }
}
