package unnamed

import com.ixdevex.uplive.chat.model.ChatListModel

/** The greetings row of the message list: the summed badge and the first greeting chat. */
class GreetingItem : ItemModel() {
    var badgeCount = 0
    var model: ChatListModel? = null
    val unreadCount: Int
        get() = badgeCount
    val chatListModel: ChatListModel?
        get() = model

    override fun getItemId(): Long = -3L
}

typealias GreetingItemModel = GreetingItem
