/*
 * A RoomMatchProcessor whose protocol name is read from ConfigManager's process type on every call
 * instead of being fixed.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.processor.RoomMatchProcessor

internal class ProtocolHandlerProcessor : RoomMatchProcessor {
    constructor(manager: GameBaseContext, baseHandleProtocol: BaseHandleProtocol) : super(manager, baseHandleProtocol)

    override fun getProtocolName(): String {
        return ConfigManager.instance.getProcessType()
    }
}
