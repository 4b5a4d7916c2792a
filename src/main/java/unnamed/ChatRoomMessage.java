package unnamed;

import com.ixdevex.garuda.chatroom.proto.Message;

/** A chat-room message as the room listeners get it (see ChatMessageModel). */
public class ChatRoomMessage extends ChatMessageModel {
    public Message.GMessage getGMessage() {
        return getMessage();
    }
}
