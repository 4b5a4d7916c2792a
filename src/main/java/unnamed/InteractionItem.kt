package unnamed

import com.ixdevex.uplive.chat.model.ChatListModel

/** The interactions row of the message list: the summed badge and the latest interaction. */
class InteractionItem : ItemModel() {
    var badgeCount = 0
    var model: ChatListModel? = null

    override fun getItemId(): Long = -4L
}
