/*
 * Handles the room-enter protocol by reading roomId and openId, starting an account check for that
 * room, finishing the current activity and reporting success to JS. enterRoom reports the
 * enter-room analytics event only when the check returns Empty.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.ConfigManager
import unnamed.Logger
import unnamed.ProtoResultState

class RoomEnterProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.roomEnterProtocolName
    }

    override fun process(jsonObj: JsonObject?) {
        jsonObj?.let {
            // A missing or non-numeric key throws here; the catch only logs it, so the activity
            // stays open and no callback is sent.
            try {
                val roomId = it.get("roomId").asLong
                val openId = it.get("openId").asString
                enterRoom(roomId, openId)
                // The true callback does not depend on the state the account check returns.
                manager.activity.finish()
                getCallJsMethodName(it)?.let { callMethod ->
                    callbackResult(callMethod, true)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun enterRoom(roomId: Long, openId: String, gaming: Boolean = false) {
        // A roomId of zero or below skips the check, so nothing is reported; uid is passed as null
        // and only openId identifies the user.
        if (roomId > 0) {
            gameDao?.verifyAccount(manager, roomId, null, openId) { state, data ->
                manager.hideLoading()
                // The enter-room event is reported only when the state is Empty (process() has
                // finished the activity by then).
                if (state != ProtoResultState.Failure) {
                    if (state == ProtoResultState.Empty) {
                        AnalyticsEvent.reportEnterRoom(manager.activity, data, roomId, true, gaming)
                    }
                }
            }
        }
    }
}
