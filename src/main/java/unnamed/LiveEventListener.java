/*
 * Receives chat-room status events, join and leave messages with their session, and integer state
 * changes.
 */
package unnamed;

public interface LiveEventListener {
    void onEvent(CrimStatus crimStatus);

    void onJoin(ChatRoomSession session, ChatRoomMessage message);

    void onLeave(ChatRoomSession session, ChatRoomMessage message);

    void onStateChanged(int state);
}
