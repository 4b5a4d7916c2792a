package com.ixdevex.game.processor

import com.google.gson.JsonObject
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.uplive.game.GameSharkConstant
import unnamed.AnalyticsEvent

/**
 * The game's "open wallet" action: opens the recharge page (type 1 the coin tab, otherwise
 * diamonds) and tells the game it opened.
 */
class GameActionProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String = GameSharkConstant.GAME_ACTION_OPEN_WALLET

    override fun process(jsonObj: JsonObject?) {
        val type = if (jsonObj != null && jsonObj.has("type")) jsonObj.get("type").asInt else 0
        AnalyticsEvent.requestRecharge(manager.activity, type, true)
        getCallJsMethodName(jsonObj)?.let { callbackResult(it, true) }
    }
}
