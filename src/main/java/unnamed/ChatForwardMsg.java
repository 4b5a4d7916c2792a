package unnamed;

/** A chat message forwarded to the room's share holder (LiveShareHolder.onForwardMessage). */
public class ChatForwardMsg {
    public final ChatMessage message;

    public ChatForwardMsg(ChatMessage message) {
        this.message = message;
    }
}
