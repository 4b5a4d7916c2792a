package unnamed

import com.ixdevex.garuda.chatroom.proto.Constant

/** The room chat's send calls under the names the game and live pages use (LocalChatMessageSender does the work). */
object ChatMessageSender {
    /** Sends the user's text to the room. */
    @JvmStatic
    fun sendMessage(text: String?, manager: LiveManager) {
        if (!text.isNullOrEmpty()) LocalChatMessageSender.sendTextRequest(text, manager)
    }

    /** Sends a text to the room as that user. */
    @JvmStatic
    fun send(text: String?, manager: LiveManager, userInfo: Constant.UserInfo?) {
        if (!text.isNullOrEmpty()) LocalChatMessageSender.sendTextToRoom(text, manager, userInfo)
    }

    /** Shows a message's translations (language -> text). */
    @JvmStatic
    fun sendTranslateResult(map: Map<String, String?>?, manager: LiveManager) {
        if (map != null) LocalChatMessageSender.sendMultiLangContent(map.filterValues { it != null }.mapValues { it.value!! }, manager)
    }
}
