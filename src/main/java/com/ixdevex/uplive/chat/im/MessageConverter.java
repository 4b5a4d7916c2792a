package com.ixdevex.uplive.chat.im;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatListModel;

/**
 * Turns the body of an IM message back into its content message, by mFormat: 0 text, 1 link
 * text, 2 picture, 3 link picture, 4 audio, 5 expression, 6 group notice, 7 bubble, 8 gift,
 * 9/10/13/14/15 gift rewards, 11 feed video, 12 feed topic, 16 invite text, 17 feed content.
 * Also copies a message into its conversation row.
 */
public class MessageConverter {

    public MessageConverter(Context context) {
    }

    public GeneratedMessageV3 convert(ByteString body, int mFormat, long chatId, boolean unread) throws InvalidProtocolBufferException {
        switch (mFormat) {
            case 0:
                return IMMsgContent.MsgText.parseFrom(body);
            case 1:
            case 16:
                return IMMsgContent.MsgGotoText.parseFrom(body);
            case 2:
                return IMMsgContent.MsgPic.parseFrom(body);
            case 3:
                return IMMsgContent.MsgGotoPic.parseFrom(body);
            case 4:
                return IMMsgContent.MsgAudio.parseFrom(body);
            case 5:
                return IMMsgContent.MsgExpression.parseFrom(body);
            case 6:
                return IMMsgContent.GroupNotice.parseFrom(body);
            case 7:
                return IMMsgContent.MsgBubble.parseFrom(body);
            case 8:
                return IMMsgContent.MsgGift.parseFrom(body);
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
                return IMMsgContent.MsgGiftReward.parseFrom(body);
            case 11:
                return IMMsgContent.MsgFeedVideo.parseFrom(body);
            case 12:
                return IMMsgContent.MsgFeedTopic.parseFrom(body);
            case 17:
                return IMMsgContent.MsgFeedContent.parseFrom(body);
            default:
                return IMMsgContent.MsgText.parseFrom(body);
        }
    }

    public GeneratedMessageV3 convertMessage(ByteString body, int mFormat, long chatId, boolean unread) throws InvalidProtocolBufferException {
        return convert(body, mFormat, chatId, unread);
    }

    /** Group messages: the same formats; mType only names the business kind. */
    public GeneratedMessageV3 convertTypedMessage(int mType, ByteString body, int mFormat, long chatId, boolean unread) throws InvalidProtocolBufferException {
        return convert(body, mFormat, chatId, unread);
    }

    /** Makes the conversation row show this message (the row keeps its id, badge and type). */
    public void converterFill(BaseChatModel from, ChatListModel to) {
        to.setMsgid(from.getMsgid());
        to.setSid(from.getSid());
        to.setRid(from.getRid());
        to.setChatWithId(from.getChatWithId());
        to.setGid(from.getChatType() == 1 ? from.getChatWithId() : 0);
        to.setType(from.getType());
        to.setMType(from.getMType());
        to.setMFormat(from.getMFormat());
        to.setMsgVersion(from.getMsgVersion());
        to.setReceiveTime(from.getReceiveTime());
        to.setSendTime(from.getSendTime());
        to.setReadFlag(from.getReadFlag());
        to.setSendResult(from.getSendResult());
        to.setMsgStatus(from.getMsgStatus());
        to.setBody(from.getBody());
        to.setL1(from.getL1());
        to.setL2(from.getL2());
        to.setStr1(from.getStr1());
        to.setStr2(from.getStr2());
        to.setStr3(null);
        to.setStr4(null);
    }
}
