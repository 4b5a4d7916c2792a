package unnamed

import com.ixdevex.uplive.chat.model.ChatListModel

/** A group chat's row of the message list. */
class GroupChatItem(model: ChatListModel) : BaseChatListItem(model) {
    fun getModel(): ChatListModel = chatListModel
}
