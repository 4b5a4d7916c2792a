/*
 * Handles the return-to-login protocol named by ConfigManager: process logs out through the
 * manager first, then reports success to the JS callback, if any.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class ReturnToLoginProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String {
        return ConfigManager.getReturnToLoginMethod()
    }

    override fun process(jsonObj: JsonObject?) {
        manager.logout()
        // Unlike the other processors, this one passes the nullable payload straight to
        // getCallJsMethodName.
        getCallJsMethodName(jsonObj)?.let {
            callbackResult(it,true)
        }
    }
}
