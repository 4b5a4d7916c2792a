package unnamed

import com.google.gson.JsonObject

/** Routes an H5 game page's protocol messages to the processors registered under their names. */
interface ProtocolHandler {
    fun handleWebViewProtocol(key: String, json: JsonObject?)
    fun dispatchStationMessages(key: String, messages: GameRoomMessage)
    fun onResume()
    fun onDestroy()
}
