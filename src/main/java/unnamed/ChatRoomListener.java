package unnamed;

import com.ixdevex.garuda.chatroom.proto.Message;

/**
 * Callbacks of the chat-room connection. Each page listens to the events it needs, so every
 * callback has a no-op default; isLegalMessage lets a listener drop messages (all pass by default).
 */
public interface ChatRoomListener {
    default boolean isLegalMessage(short cmd, String ext, Message.GMessage message) {
        return true;
    }

    default void receiveSuccess(ChatRoomInfoModel room, ChatMessageModel message) {
    }

    default void receiveError(ChatRoomInfoModel room, ChatMessageModel message) {
    }

    default void receiveStatus(ChatRoomStatus status) {
    }

    default void connectStatus(int isOnline) {
    }

    default void onConnectionCreated(CrimStatus status) {
    }

    default void onConnectStatus(int status) {
    }

    default void onReceiveStatus(CrimStatus status) {
    }

    default void onReceive(ChatRoomSession session, ChatRoomMessage message) {
    }

    default void onReceiveError(ChatRoomSession session, ChatRoomMessage message) {
    }

    default void onReceiveError(ChatRoomSession session, ChatRoomError error) {
    }

    default void onErrorMessage(ChatRoomSession session, ChatRoomError error) {
    }
}
