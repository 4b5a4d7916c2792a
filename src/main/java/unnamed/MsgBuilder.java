package unnamed;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;

/** A chat-room message model built from an HTTP-delivered gift message: the gift body parsed from its extense bytes. */
public class MsgBuilder extends ChatMessageModel {
    public void setGift(ConnectorUser.UserGift gift) {
        setBody(gift);
    }

    public void setGiftToUser(ConnectorUser.UserGiftToUser gift) {
        setBody(gift);
    }
}
