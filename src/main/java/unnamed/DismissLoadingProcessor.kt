/*
 * Handles the dismiss-loading protocol named by ConfigManager: it hides loading through the
 * manager and logs a startup step, then reports success to the JS callback if the payload names
 * one.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class DismissLoadingProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String {
        return ConfigManager.getDismissLoadingMethod()
    }

    override fun process(jsonObj: JsonObject?) {
        manager.dismissLoading()
        StartTimeLogger.logStep("dismissLoading")
        // Loading is dismissed even when the payload is null. Only the callback is skipped.
        jsonObj?.let {
            getCallJsMethodName(it)
        }?.let {
            callbackResult(it, true)
        }
    }
}
