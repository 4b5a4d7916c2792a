package unnamed;

/** Told when a row of the room's chat list is tapped (LiveMsgChatBaseHolder). */
public interface ChatItemListener {
    void onItemClick(ChatMessage message);
}
