/*
 * Handles the click-update protocol from the web page: it passes the current clickUpdate action to
 * AnalyticsEvent.register and, when the request yields a JS callback name, reports true to it.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.ConfigManager

class ClickUpdateProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    // Default action when update is clicked: close the hosting activity
    var clickUpdate: () -> Unit = {
        manager.getActivity().finish()
    }

    override fun process(jsonObj: JsonObject?) {
        AnalyticsEvent.register(manager, clickUpdate)

        getCallJsMethodName(jsonObj)?.run {
            callbackResult(this, true)
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.clickUpdateKey()
    }
}
