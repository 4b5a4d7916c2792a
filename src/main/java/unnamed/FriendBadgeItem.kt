package unnamed

/** The friend-requests row of the message list, with its unread badge. */
class FriendBadgeItem : ItemModel() {
    var badgeCount = 0
    val unreadCount: Int
        get() = badgeCount

    override fun getItemId(): Long = -1L
}

typealias FriendRequestItemModel = FriendBadgeItem
