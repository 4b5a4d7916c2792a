/*
 * Handles the chat-texts game protocol. It reads a "texts" string array from the incoming JSON and
 * wraps it in a ChatTextsEvent posted to AnalyticsEvent. It then reports success or failure to the
 * JS callback named in the request.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.ChatTextsEvent
import unnamed.ConfigManager
import unnamed.Logger

class ChatTextsProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.instance.chatTextsName()
    }

    public override fun process(jsonObj: JsonObject?) {
        // A null request does nothing at all, not even a failure callback.
        jsonObj?.run {

            if (has("texts")) {
                val chatTexts = ChatTextsEvent()

                val texts = mutableListOf<String>()
                // 获取文本数组
                get("texts").asJsonArray?.let {
                    // Each element is read as a string and appended in array order. The map result
                    // is discarded; only the appends matter.
                    it.map { jsonElement ->
                        jsonElement?.asString?.run {
                            texts.add(this)
                        }
                    }
                }
                chatTexts.texts = texts

                Logger.d(TAG, "${getProtocolName()}texts = ${texts}")

                AnalyticsEvent.instance.post(chatTexts)
                // The event is posted even when the request names no JS method. In that case no
                // callback is sent.
                getCallJsMethodName(jsonObj)?.let {
                    callbackResult(it, true)
                }

            } else {
                // Without "texts" nothing is posted. The failure is logged and reported only if a
                // callback name exists.
                getCallJsMethodName(jsonObj)?.let {
                    logResultError(it, "游戏协议参数  texts 不存在")
                    callbackResult(it, false)
                }
            }
        }

    }
}
