package unnamed

/** The row of official entries at the top of the message list. */
class ChatHeaderItem(val tiiconTopList: List<TopIconItem>) : ItemModel() {
    override fun getItemId(): Long = -5L
}
