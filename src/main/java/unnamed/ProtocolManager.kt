package unnamed

import com.google.gson.JsonObject
import com.ixdevex.game.base.protocol.BaseHandleProtocol

/** The game page's hold on its protocol handler (set once the game context exists) and the shared state behind it. */
class ProtocolManager {
    private var protocol: BaseHandleProtocol? = null
    private val emptyModel = MessageType()

    fun setSharedData(protocol: BaseHandleProtocol) {
        this.protocol = protocol
    }

    fun getSharedDataModel(): MessageType = protocol?.sharedDataModel ?: emptyModel

    fun handleWebViewProtocol(key: String, json: JsonObject?) {
        protocol?.handleWebViewProtocol(key, json)
    }

    fun dispatchStationMessages(key: String, message: GameRoomMessage) {
        protocol?.dispatchStationMessages(key, message)
    }

    fun getOpenIdByUid(uid: Long): String? = protocol?.getOpenidByUid(uid)

    fun onResume() {
        protocol?.onResume()
    }

    fun onDestroy() {
        protocol?.onDestroy()
    }
}
