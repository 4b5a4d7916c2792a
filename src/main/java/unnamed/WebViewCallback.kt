package unnamed

import com.google.gson.JsonObject

/**
 * A processor of one H5-game protocol: the page's JSON messages under its protocol name come to
 * onWebViewMessage, station messages from the other processors to onStationMessage. Processors
 * name their key and their handler in several ways; each name falls through to the next, so a
 * processor overrides just the one it uses.
 */
interface WebViewCallback {
    fun getProtocolName(): String = getProcessorName()
    fun getProcessorName(): String = getName()
    fun getName(): String = getMethodName()
    fun getMethodName(): String = getTag()
    fun getTag(): String = protocolName()
    fun protocolName(): String = getProcessorTag()
    fun getProcessorTag(): String = getProcessName()
    fun getProcessName(): String = getModuleKey()
    fun getModuleKey(): String = getJsLogTag()
    fun getJsLogTag(): String = javaClass.simpleName

    /** A message from the page under this protocol. */
    fun onWebViewMessage(json: JsonObject?) = process(json)
    fun process(jsonObj: JsonObject?) = processorWebViewMessage(jsonObj)
    fun processorWebViewMessage(jsonObj: JsonObject?) = handleJsonObject(jsonObj)
    fun handleJsonObject(jsonObject: JsonObject?) = handle(jsonObject)
    fun handle(jsonObj: JsonObject?) = processJson(jsonObj)
    fun processJson(json: JsonObject?) = onJsonMessage(json)
    fun onJsonMessage(jsonObj: JsonObject?) = onMessage(jsonObj)
    fun onMessage(jsonObj: JsonObject?) = handleGameStatus(jsonObj)
    fun handleGameStatus(jsonObj: JsonObject?) = handleJson(jsonObj)
    fun handleJson(jsonObj: JsonObject?) = handleSwitch(jsonObj)
    fun handleSwitch(jsonObj: JsonObject?) = handleResponse(jsonObj)
    fun handleResponse(jsonObj: JsonObject?) = sendRoomInfo(jsonObj)
    fun sendRoomInfo(jsonObj: JsonObject?) {}

    /** A message another processor sent to this protocol. */
    fun onStationMessage(message: GameRoomMessage) {}

    fun callbackWebView(protocol: String, json: JsonObject)
    fun callbackResult(protocol: String, result: Boolean)
    fun callbackWithProtocol(json: JsonObject)
    fun getCallJsMethodName(json: JsonObject?): String?

    fun onResume() {}
    fun onDestroy() {}
}
