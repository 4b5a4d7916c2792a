package com.ixdevex.uplive.live.model;

import com.google.gson.Gson;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Message;

import unnamed.ChatMessageModel;
import unnamed.Logger;

/**
 * One chat-room message of a live room: the socket message (gMessage), its parsed body (message)
 * and how it is shown. Multi-PK system messages carry their PK data as JSON in the body's content.
 */
public class LiveMsgModel {
    private ChatMessageModel msgModel;
    private Message.GMessage gMessage;
    private Object message;
    private int type;
    private int mType;
    private boolean serverMsg = true;
    private boolean filterMessageContent = true;
    private CharSequence msgContent;
    private CharSequence tag2;
    private MultiPkResponse multiPk;
    private boolean multiPkParsed;
    private CharSequence showText;
    /** Where the message came from (socket or HTTP replay), for the logs. */
    public String source;

    public LiveMsgModel() {
    }

    public LiveMsgModel(int type) {
        this.type = type;
    }

    public ChatMessageModel getMsgModel() {
        return msgModel;
    }

    /** Takes the socket message, its type and parsed body from a chat-room message. */
    public void setMsgModel(ChatMessageModel msgModel) {
        this.msgModel = msgModel;
        if (msgModel != null) {
            gMessage = msgModel.getMessage();
            mType = msgModel.getMType();
            type = mType;
            setMessage(msgModel.getBody());
        }
    }

    /**
     * The kind the room's pages switch on for a socket message (the chat-room receiver stores it as
     * the model's mType): 1v1 text is 29; room messages (type 10) keep their mType but gifts 2/55/32
     * (as MsgConvertHelper maps them), pop-up 1, broadcasts 10/11/12/49, multi-language 13 and
     * notice 20, which the senders post locally as 1/60/44, 30, 5/27/28/54, 35 and 40; likes 9
     * (UserLikeResponse) are 2 and multilive 47 (MultiliveMsg) is 48. System messages come as their
     * own GMessage types, which the room's handlers read as the message's header type: users in/out
     * 15/16 and broadcasts 17 are 5, notices 20 are 7. Avatar frames (type 54) are no room kind.
     */
    public static int msgKind(int gType, int mType) {
        if (gType == 13) return 29;
        if (gType == 15 || gType == 16 || gType == 17) return 5;
        if (gType == 20) return 7;
        if (gType == 54) return -1;
        if (gType != 10) return mType;
        switch (mType) {
            case 1: return 30;
            case 2: return 1;
            case 9: return 2;
            case 10: return 5;
            case 11: return 27;
            case 12: return 28;
            case 13: return 35;
            case 20: return 40;
            case 32: return 44;
            case 47: return 48;
            case 49: return 54;
            case 55: return 60;
            default: return mType;
        }
    }

    public int getMsgType() {
        return type;
    }

    public Object getProtoMessage() {
        return message;
    }

    public void setProtoMessage(Object message) {
        setMessage(message);
    }

    public CharSequence getText() {
        return msgContent;
    }

    public void setText(CharSequence text) {
        msgContent = text;
    }

    public CharSequence getShowText() {
        return showText;
    }

    public void setShowText(CharSequence showText) {
        this.showText = showText;
    }

    /** A message broadcast in the room (GMessage type 10), not a one-to-one one. */
    public boolean isRoomMessage() {
        return gMessage != null && gMessage.getType() == 10;
    }

    public long getSenderId() {
        return gMessage != null && gMessage.getSId() != 0 ? gMessage.getSId() : getUid();
    }

    public String getSenderName() {
        return getUserName();
    }

    /** The model as it came in; getRequest() is the socket message that carried it. */
    public LiveMsgModel getOrigin() {
        return this;
    }

    public Message.GMessage getRequest() {
        return gMessage;
    }

    public Message.GMessage getMsgInfo() {
        return gMessage;
    }

    /**
     * This message in the form the room's data center takes (LiveRoomBase.onReceiveMsg): its socket
     * message, parsed body and (remapped) message type, as received from the server.
     */
    public unnamed.ChatMessage toChatMessage() {
        unnamed.ChatMessage chatMessage = new unnamed.ChatMessage();
        if (msgModel != null) {
            chatMessage.setGMessage(msgModel.getMessage());
            chatMessage.setBody(msgModel.getBody());
            chatMessage.setMsgType(msgModel.getMType());
        } else {
            chatMessage.setGMessage(gMessage);
            chatMessage.setBody(message);
            chatMessage.setMsgType(getMsgType());
        }
        chatMessage.setRemote(true);
        return chatMessage;
    }

    public Message.GMessage getGMessage() {
        return gMessage;
    }

    public void setGMessage(Message.GMessage gMessage) {
        this.gMessage = gMessage;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
        multiPk = null;
        multiPkParsed = false;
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

    /** false for messages shown locally before the server echoes them. */
    public boolean isServerMsg() {
        return serverMsg;
    }

    public void setServerMsg(boolean serverMsg) {
        this.serverMsg = serverMsg;
    }

    /** Whether shown text goes through the sensitive-word filter. */
    public boolean isFilterMessageContent() {
        return filterMessageContent;
    }

    public void setFilterMessageContent(boolean filterMessageContent) {
        this.filterMessageContent = filterMessageContent;
    }

    public CharSequence getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(CharSequence msgContent) {
        this.msgContent = msgContent;
    }

    public CharSequence getTag2() {
        return tag2;
    }

    public void setTag2(CharSequence tag2) {
        this.tag2 = tag2;
    }

    public Constant.UserInfo getUserInfo() {
        return gMessage != null && gMessage.hasUserInfo() ? gMessage.getUserInfo() : null;
    }

    public long getUid() {
        Constant.UserInfo info = getUserInfo();
        return info != null ? info.getUId() : 0L;
    }

    public String getUserName() {
        Constant.UserInfo info = getUserInfo();
        return info != null ? info.getUserName() : "";
    }

    public String getMsgId() {
        return gMessage != null ? gMessage.getMsgId() : "";
    }

    /** The multi-PK data of a multilive system message, parsed once from its JSON content. */
    public MultiPkResponse getMultiPk() {
        if (!multiPkParsed) {
            multiPkParsed = true;
            if (message instanceof ConnectorSystem.MultiliveMsg) {
                try {
                    multiPk = new Gson().fromJson(((ConnectorSystem.MultiliveMsg) message).getContent(), MultiPkResponse.class);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
        return multiPk;
    }

    /** A copy of this message's envelope sent by userInfo, without its body, for one entry of a batch. */
    public LiveMsgModel buildMsgModelWithoutMsg(Constant.UserInfo userInfo) {
        LiveMsgModel model = new LiveMsgModel(type);
        model.mType = mType;
        model.serverMsg = serverMsg;
        model.filterMessageContent = filterMessageContent;
        Message.GMessage.Builder builder = gMessage != null ? gMessage.toBuilder() : Message.GMessage.newBuilder();
        if (userInfo != null) {
            builder.setUserInfo(userInfo);
        }
        model.gMessage = builder.build();
        return model;
    }
}
