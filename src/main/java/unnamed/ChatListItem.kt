package unnamed

import com.ixdevex.uplive.chat.model.ChatListModel

/** A single chat's row of the message list. */
class ChatListItem(model: ChatListModel) : BaseChatListItem(model) {
    val model: ChatListModel get() = chatListModel
}
