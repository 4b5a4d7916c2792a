/*
 * Base for processors that each serve one web page protocol. It sends JSON back to the page
 * through the handler's callbackWebView function, forwards room messages through the handler's
 * dispatchStationMessages, and gets the room API from the handler's getOrCreateDao. Errors in
 * these calls are caught and only logged, so callers never see an exception from them.
 * getProtocolName() supplies the name that callbackWithProtocol sends under and that the log lines
 * show.
 */
package com.ixdevex.game.base.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.ServiceLocator
import com.google.gson.JsonObject
import unnamed.GameRoomApi
import unnamed.GameRoomMessage
import unnamed.Logger
import unnamed.MessageType
import unnamed.WebViewCallback

abstract class GameProtocolProcessor(var manager: GameBaseContext, var handleProtocol: BaseHandleProtocol) : WebViewCallback {
    /**
     * The runtime subclass's simple name is part of the tag, so each processor logs under its own
     * tag.
     */
    val TAG = "GameProtocolProcessor-${javaClass.simpleName}"
    /**
     * Read once at construction, so if handleProtocol is later reassigned this still holds the
     * first handler's data model.
     */
    val sharedDataModel: MessageType = handleProtocol.dataModel

    //向H5发送消息
    override fun callbackWebView(protocol: String, json: JsonObject) {
        runCatching {
            // When the handler has no callback set, the safe call skips the invoke and the success
            // branch still logs, so a Success line does not prove the page was called.
            handleProtocol.callbackWebView?.invoke(protocol, json)
        }.onSuccess {
            Logger.d(TAG, "callbackWebView Success protocol ${getProtocolName()} protocolWeb = $protocol , json = $json ")
        }.onFailure {
            Logger.d(TAG, "callbackWebView Failure protocol ${getProtocolName()} protocolWeb = $protocol , json = $json , errorMessage = ${it.message}")
        }
    }

    override fun onStationMessage(message: GameRoomMessage) {
        Logger.d(TAG, "sendStationMessages message.code = ${message.code} , message.data = ${message.data}")
    }

    override fun callbackResult(protocol: String, result: Boolean) {
        runCatching {
            // The flag is sent as {"result": true} or {"result": false} under the given protocol.
            val json = JsonObject()
            json.addProperty("result", result)
            callbackWebView(protocol, json)
        }
    }

    override fun getCallJsMethodName(json: JsonObject?): String? {
        var method: String? = null
        // The method stays null when json is null, has no "jsCallback" key, or its value cannot be
        // read as a string; that last case is logged, not thrown.
        runCatching {
            if (json != null && json.has("jsCallback")) {
                method = json.get("jsCallback").asString
            }
            Logger.d(TAG, "getCallJsMethodName method = $method")
        }.onSuccess {
            Logger.d(TAG, "getCallJsMethodName Success method = $method")
        }.onFailure {
            Logger.d(TAG, "getCallJsMethodName Failure json = $json , ${it.message}")
        }
        return method
    }

    override fun callbackWithProtocol(json: JsonObject) {
        // Sends under this processor's own protocol name rather than one the caller passes.
        callbackWebView(getProtocolName(), json)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each read goes through the handler, with a factory that loads GameRoomApi from
     * ServiceLocator if the handler needs to create one; the result may be null.
     */
    val gameRoomApi: GameRoomApi?
        get() = handleProtocol.getOrCreateDao(GameRoomApi::class.java, { ServiceLocator.loadService(GameRoomApi::class.java) })

    // The game API under the names the processors read it by.
    val gameDao get() = gameRoomApi
    val gameApi get() = gameRoomApi
    val gameService get() = gameRoomApi
    val payHandler get() = gameRoomApi
    val api get() = gameRoomApi
    // The log tag; its JVM getter is named apart from WebViewCallback.getTag() (the protocol name chain).
    @get:JvmName("getLogTag")
    val tag get() = TAG

    fun logResultError(protocol: String, msg: String) {
        // Logged at warn level, unlike the debug-level logs elsewhere in this class.
        Logger.warn(TAG, "resultError callBack protocol = $protocol error , msg = $msg")
    }

    fun sendStationMessages(protocolName: String, stationMessages: GameRoomMessage) {
        // Dispatch errors are caught and logged, so the caller is not told when a message fails to
        // send.
        runCatching {
            Logger.d(TAG, "sendStationMessages protocolName = $protocolName , stationMessages.code = ${stationMessages.code}")
            handleProtocol.dispatchStationMessages(protocolName, stationMessages)
        }.onSuccess {
            Logger.d(TAG, "sendStationMessages Success protocolName = $protocolName , stationMessages.code = ${stationMessages.code}")
        }.onFailure {
            Logger.d(TAG, "sendStationMessages Failure protocolName = $protocolName , stationMessages.code = \${stationMessages.code , ${it.message}")
        }
    }

}
