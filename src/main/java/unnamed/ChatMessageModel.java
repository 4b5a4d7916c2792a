package unnamed;

import com.ixdevex.garuda.chatroom.proto.Message;

/**
 * One message received from the chat room: the raw GMessage, its type (mType remapped by the
 * receiver) and the parsed extension body (UserGift, UserResponse, MultiliveMsg, ...).
 */
public class ChatMessageModel {
    private Message.GMessage message;
    private int type;
    private int mType;
    private Object body;

    public Message.GMessage getMessage() {
        return message;
    }

    public void setMessage(Message.GMessage message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMType() {
        return mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
