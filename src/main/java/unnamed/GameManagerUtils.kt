/*
 * Wraps a LiveManager as an ActivityGameCallback and casts getHandler back to LiveManager; null
 * input or another handler type yields null.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext

object GameManagerUtils {

    @JvmStatic
    fun createCallback(manager: LiveManager?): GameBaseContext? {
        return manager?.let { ActivityGameCallback(it, it.context) }
    }

    @JvmStatic
    fun unwrapManager(ppGameManager: GameBaseContext?): LiveManager? {
        return ppGameManager?.getHandler() as? LiveManager
    }

}
