package unnamed

/** The feed-messages row of the message list, with its unread badge. */
class FeedBadgeItem : ItemModel() {
    var badgeCount = 0
    val unreadCount: Int
        get() = badgeCount

    override fun getItemId(): Long = -2L
}

typealias FeedMessageItemModel = FeedBadgeItem
