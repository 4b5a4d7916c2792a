/*
 * Handles a close-page request: the ActivityController service is asked to close, given a block
 * that finishes the activity unless it is already finishing, and the JS callback gets true.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.ServiceLocator
import com.google.gson.JsonObject
import unnamed.ActivityController
import unnamed.ConfigManager
import unnamed.Logger

/**
 * 关闭页面
 */
class CloseActivityProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String = ConfigManager.closeActivityProtocolName()

    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            try {
                // With no ActivityController registered, nothing closes but true is still sent
                // below.
                ServiceLocator.getService(ActivityController::class.java)?.close {
                    if (!manager.getActivity().isFinishing) {
                        manager.getActivity().finish()
                    }
                }

                // Sent without waiting for the finish block; an exception here or above is only
                // logged, with no reply.
                getCallJsMethodName(jsonObj)?.let {
                    callbackResult(it, true)
                }
            } catch (ex: Exception) {
                Logger.error(ex)
            }
        }
    }
}
