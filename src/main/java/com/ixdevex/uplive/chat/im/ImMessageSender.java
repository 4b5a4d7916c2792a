package com.ixdevex.uplive.chat.im;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.event.ChatListEvent;
import com.ixdevex.uplive.chat.model.event.ChatSendResultEvent;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.util.List;

import unnamed.EventBusUtils;
import unnamed.UserPreferences;

/**
 * Sends chat messages: a message is stored first (sendResult 100, sending), shown in the
 * conversation list, then written on the IM socket. The server's echo marks it sent
 * (ImChatManager); with no connection it is marked failed (2) at once. Messages still sending
 * when IM logs in again are sent again (init).
 */
public class ImMessageSender {

    /** IM message types of chat messages. */
    public static final int TYPE_USER = 7;
    public static final int TYPE_GROUP = 8;
    public static final int SEND_SENDING = 100;
    public static final int SEND_OK = 1;
    public static final int SEND_FAILED = 2;

    /** Called when IM logged in: sends again what was left sending. */
    public static void init(Context context) {
        TaskScheduler.getInstance().execute(() -> {
            for (ChatModel model : ChatManager.getInstance(context).queryLoadingMessages()) {
                sendMessage(context, model);
            }
        });
    }

    public static void send(Context context, BaseChatModel model) {
        if (model == null) {
            return;
        }
        if (model.getSendResult() != SEND_OK) {
            model.setSendResult(SEND_SENDING);
        }
        ChatManager manager = ChatManager.getInstance(context);
        manager.saveMessage(model);
        manager.updateChatListModel(model);
        EventBusUtils.post(new ChatListEvent());
        sendMessage(context, model);
    }

    public static void sendChatModel(Context context, BaseChatModel model) {
        send(context, model);
    }

    /** Writes an already stored message on the socket; without a connection it fails at once. */
    public static void sendMessage(Context context, BaseChatModel model) {
        if (model == null) {
            return;
        }
        boolean written = ImManager.getInstance().send(toGMessage(model));
        if (!written) {
            ChatManager.getInstance(context).updateSendResult(model, SEND_FAILED);
            if (model.getId() != null) {
                EventBusUtils.post(new ChatSendResultEvent(model.getId(), SEND_FAILED));
            }
        }
    }

    /** Stores the changed message again (e.g. a picture once uploaded). */
    public static void updateMessage(Context context, BaseChatModel model, long chatWithId) {
        model.setChatWithId(chatWithId);
        ChatManager.getInstance(context).saveMessage(model);
    }

    /**
     * A text with sensitive words: it is kept and shown on this side only, never sent.
     */
    public static void sendSensitive(Context context, BaseChatModel model) {
        model.setSendResult(SEND_OK);
        ChatManager manager = ChatManager.getInstance(context);
        manager.saveMessage(model);
        manager.updateChatListModel(model);
        EventBusUtils.post(model);
    }

    /** A "gift given" message to the user uid; playAnim lets the receiver play the gift once. */
    public static void sendGiftMessage(Context context, String text, long uid, long giftId, boolean playAnim) {
        IMMsgContent.MsgGift gift = IMMsgContent.MsgGift.newBuilder()
                .setGiftId((int) giftId).setGiftName(text == null ? "" : text)
                .setGiftAmount(1).setNumContinuous(1).setIsContinuous(false).build();
        BaseChatModel model = new BaseChatModel.Builder(context).setMessage(gift).setFormat(8)
                .setType(TYPE_USER).setChatWithUid(uid).setMsgType(0).setL2(playAnim ? 1 : 0).build();
        send(context, model);
    }

    public static void send(Context context, String text, long uid, long giftId, boolean playAnim) {
        sendGiftMessage(context, text, uid, giftId, playAnim);
    }

    public static void sendBubbleToUsers(Context context, IMMsgContent.MsgBubble bubble, int format, List<Long> uids) {
        for (Long uid : uids) {
            send(context, build(context, bubble, format, uid, 0, 0));
        }
    }

    public static void sendBubbleToGroup(Context context, IMMsgContent.MsgBubble bubble, int format, long gid) {
        send(context, build(context, bubble, format, gid, 1, 0));
    }

    public static void sendPicToUser(Context context, GeneratedMessageV3 message, int format, long rid, int mType) {
        send(context, build(context, message, format, rid, 0, mType));
    }

    /** The first message of a group just created: a notice in the group naming it. */
    public static void onGroupCreated(Context context, long gid, String groupName) {
        IMMsgContent.MsgText text = IMMsgContent.MsgText.newBuilder().setContent(groupName == null ? "" : groupName).build();
        send(context, build(context, text, 0, gid, 1, 0));
    }

    private static BaseChatModel build(Context context, GeneratedMessageV3 message, int format, long chatWith, int msgType, int mType) {
        return new BaseChatModel.Builder(context).setMessage(message).setFormat(format)
                .setType(msgType == 1 ? TYPE_GROUP : TYPE_USER).setmType(mType)
                .setChatWithUid(chatWith).setMsgType(msgType).build();
    }

    static IMMessage.GMessage toGMessage(BaseChatModel model) {
        boolean group = model.getChatType() == 1;
        int type = model.getType() != 0 ? model.getType() : (group ? TYPE_GROUP : TYPE_USER);
        byte[] body = model.getBody() == null ? new byte[0] : model.getBody();
        return IMMessage.GMessage.newBuilder()
                .setMsgid(model.getMsgid() == null ? "" : model.getMsgid())
                .setSId(model.getSid() != 0 ? model.getSid() : UserPreferences.getUserId())
                .setRId(group ? 0 : model.getChatWithId())
                .setGId(group ? model.getChatWithId() : 0)
                .setType(type)
                .setMType(model.getMType())
                .setMFormat(model.getMFormat())
                .setBody(ByteString.copyFrom(body))
                .setSendTime(model.getSendTime())
                .build();
    }
}
