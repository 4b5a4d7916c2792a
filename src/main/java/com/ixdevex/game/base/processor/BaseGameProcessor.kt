/*
 * Maps GameProtocolProcessor's entry points onto older names: process goes to
 * processorWebViewMessage, and onStationMessage rewraps each GameRoomMessage as StationMessages
 * for processorStationMessages.
 */
package com.ixdevex.game.base.processor

import com.google.gson.JsonObject
import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.base.model.StationMessages
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import unnamed.GameRoomApi
import unnamed.GameRoomMessage

/**
 * GameProtocolProcessor under the names the room chat/voice processors use: station messages
 * arrive as StationMessages in processorStationMessages, page messages in processorWebViewMessage.
 */
abstract class BaseGameProcessor(manager: PPGameManager, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    /**
     * The inherited gameRoomApi under another name, and null whenever that is null.
     */
    val ppGameDao: GameRoomApi?
        get() = gameRoomApi

    abstract override fun processorWebViewMessage(jsonObj: JsonObject?)

    open fun processorStationMessages(message: StationMessages) {
        // Calls the superclass directly, because calling onStationMessage here would re-enter
        // processorStationMessages and recurse without end.
        super.onStationMessage(GameRoomMessage(message.code, message.getData()))
    }

    override fun process(jsonObj: JsonObject?) = processorWebViewMessage(jsonObj)

    override fun onStationMessage(message: GameRoomMessage) = processorStationMessages(StationMessages(message.code, message.data))

    fun callbackWebView(protocol: String, result: Boolean) = callbackResult(protocol, result)

    /**
     * Overload chosen by argument type: this form converts to GameRoomMessage and calls the
     * inherited overload.
     */
    fun sendStationMessages(protocolName: String, message: StationMessages) =
        sendStationMessages(protocolName, GameRoomMessage(message.code, message.getData()))
}
