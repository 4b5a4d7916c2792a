/*
 * Wraps a chat list model as a list item.
 */
package unnamed

import com.ixdevex.uplive.chat.model.ChatListModel

abstract class BaseChatListItem(val chatListModel: ChatListModel) : ItemModel() {
    override fun getItemId(): Long {
        // Chat partner 10007 gets the current time plus 10000, so its id changes on each call.
        // Every other partner uses receiveTime.
        return when {
            chatListModel.chatWithId == 10007L -> System.currentTimeMillis() + 10000
            else -> chatListModel.receiveTime
        }
    }

    override fun toString(): String {
        return "${super.toString()} ,chatListModel = $chatListModel"
    }
}
