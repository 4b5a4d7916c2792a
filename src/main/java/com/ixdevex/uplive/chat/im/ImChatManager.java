/*
 * One app-wide instance turns each incoming GMessage into a BaseChatModel. Each model is stored in
 * a shard table picked by a ChatIndexUtils index, one set of tables for single chats and one for
 * groups. In onReceive, a user's own message is first matched against stored rows and only marked
 * sent. Anything else gets a group or single model: fill copies the header fields,
 * MessageConverter decodes the body, and the model is saved, reflected in the chat list, has its
 * version recorded and is posted as events. markMessagePlayed and updateLocalPath edit a stored
 * row through update.
 */
package com.ixdevex.uplive.chat.im;

import android.content.Context;

import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.ChatListEvent;
import com.ixdevex.uplive.chat.model.event.ChatSendResultEvent;
import com.ixdevex.uplive.gd.ChatModel0Dao;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import unnamed.ChatIndexUtils;
import unnamed.ChatModelHolder;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.UserPreferences;

/**
 * Handles the chat messages the IM socket delivers: the server's echo of a message the user sent
 * marks it sent; any other message is checked (ChatManager.isMessageLegal /
 * isGroupMessageDropped), stored in its shard table, reflected in the conversation list and
 * posted on the bus (the model itself, then BadgeEvent and ChatListEvent).
 */
public class ImChatManager {

    private static final String TAG = "PPIM";
    /**
     * Volatile so that the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile ImChatManager instance;

    private final Context appContext;
    private final MessageConverter converter;

    public static ImChatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImChatManager.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no activity.
                    instance = new ImChatManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ImChatManager(Context context) {
        appContext = context;
        converter = new MessageConverter(context);
    }

    /**
     * Looked up on each use rather than stored in a field.
     */
    private ChatManager chatManager() {
        return ChatManager.getInstance(appContext);
    }

    public void onReceive(IMMessage.GMessage message) {
        try {
            // Only the user's own messages are checked as echoes. If no stored row has the msgid,
            // the message is processed like any other.
            if (message.getSId() == UserPreferences.getUserId() && markSent(message)) {
                return;
            }
            // A gid above zero marks a group message; zero or a negative value means a single
            // chat.
            boolean group = message.getGId() > 0;
            BaseChatModel model;
            if (group) {
                if (chatManager().isGroupMessageDropped(message)) {
                    return;
                }
                // A group conversation is keyed by its gid, which is also its chatWithId.
                model = ChatIndexUtils.createGroupModel(ChatIndexUtils.getGroupIndex(message.getGId()));
                model.setGid(message.getGId());
                model.setChatWithId(message.getGId());
            } else {
                // The user's own messages skip the legality check.
                if (message.getSId() != UserPreferences.getUserId() && !chatManager().isMessageLegal(message)) {
                    return;
                }
                long chatWithId = ChatIndexUtils.getChatWithId(message);
                model = ChatIndexUtils.createSingleModel(ChatIndexUtils.getSingleIndex(chatWithId));
                model.setChatWithId(chatWithId);
            }
            fill(model, message);
            if (group) {
                // Group bodies are decoded together with the message type. A decoded GroupNotice
                // is also passed to ChatManager with its gid.
                model.setMessage(converter.convertTypedMessage(message.getMType(), message.getBody(), message.getMFormat(), model.getChatWithId(), true));
                if (model.getMessage() instanceof IMMsgContent.GroupNotice) {
                    chatManager().handleGroupNotice((IMMsgContent.GroupNotice) model.getMessage(), message.getGId());
                }
            } else {
                model.setMessage(converter.convertMessage(message.getBody(), message.getMFormat(), model.getChatWithId(), true));
            }
            model.saveThumbPicToSdCard();
            // Saved before the list update and the events are posted, so listeners find the stored
            // row.
            chatManager().saveMessage(model);
            chatManager().updateChatListModel(model);
            chatManager().saveMsgVersion(message);
            EventBusUtils.post(model);
            // The screens' jump dialog (BaseUpActivity, a lucky-user goto picture) takes a received chat as this holder.
            if (model instanceof ChatModel) EventBusUtils.post(new ChatModelHolder((ChatModel) model));
            EventBusUtils.post(new BadgeEvent());
            EventBusUtils.post(new ChatListEvent());
        } catch (Exception e) {
            // Any failure drops the message after writing only a log line.
            Logger.d(TAG, "im message dropped " + e);
        }
    }

    private void fill(BaseChatModel model, IMMessage.GMessage message) {
        model.setMsgid(message.getMsgid());
        model.setSid(message.getSId());
        model.setRid(message.getRId());
        model.setType(message.getType());
        model.setMType(message.getMType());
        model.setMFormat(message.getMFormat());
        model.setMsgVersion(message.getMsgVersion());
        model.setMsgStatus(message.getMsgStatus());
        model.setSendTime(message.getSendTime());
        // Falls back to the local clock when the server gives 0 or less.
        model.setReceiveTime(message.getReceiveTime() > 0 ? message.getReceiveTime() : System.currentTimeMillis());
        // The user's own messages are stored as already read.
        model.setReadFlag(message.getSId() == UserPreferences.getUserId() ? 1 : 0);
        model.setSendResult(1);
        model.setBody(message.getBody().toByteArray());
    }

    /** The server's echo of a message sent here: the stored row becomes sent. */
    private boolean markSent(IMMessage.GMessage message) {
        // For a single chat the receiver id locates the table, because the sender here is the
        // user.
        long chatId = message.getGId() > 0 ? message.getGId() : message.getRId();
        AbstractDao dao = message.getGId() > 0
                ? DaoManager.getInstance(appContext).getGroupChatDaos().get(ChatIndexUtils.getGroupIndex(chatId))
                : chatManager().getSingleDao(chatId);
        if (dao == null) {
            return false;
        }
        // The msgid column name from ChatModel0Dao is resolved on each shard DAO by getProperty;
        // at most one row is read.
        List<?> rows = dao.queryBuilder()
                .where(chatManager().getProperty(dao, ChatModel0Dao.Properties.Msgid.columnName).eq(message.getMsgid()))
                .limit(1).list();
        if (rows.isEmpty()) {
            return false;
        }
        BaseChatModel model = (BaseChatModel) rows.get(0);
        model.setSendResult(1);
        // Takes the server's version together with the sent flag.
        model.setMsgVersion(message.getMsgVersion());
        dao.update(model);
        chatManager().saveMsgVersion(message);
        // Reports sent (1) for the stored row's id.
        EventBusUtils.post(new ChatSendResultEvent(model.getId(), 1));
        return true;
    }

    /** Marks a single chat message (an expression) as played: l1 becomes 1. */
    public void markMessagePlayed(long id, long chatWithId) {
        update(id, chatWithId, model -> model.setL1(1));
    }

    /** Keeps where an audio message was downloaded (str5). */
    public void updateLocalPath(Long id, long chatWithId, String localPath) {
        if (id != null) {
            update(id, chatWithId, model -> model.setStr5(localPath));
        }
    }

    private interface Change {
        void apply(BaseChatModel model);
    }

    /**
     * Tries the single-chat table for chatWithId first. If there is no DAO or no row, it treats
     * chatWithId as a gid and tries that group's table.
     */
    private void update(long id, long chatWithId, Change change) {
        try {
            AbstractDao dao = chatManager().getSingleDao(chatWithId);
            BaseChatModel model = dao == null ? null : (BaseChatModel) dao.load(id);
            if (model == null) {
                dao = DaoManager.getInstance(appContext).getGroupChatDaos().get(ChatIndexUtils.getGroupIndex(chatWithId));
                model = (BaseChatModel) dao.load(id);
            }
            // If neither table has the id, nothing is changed.
            if (model != null) {
                change.apply(model);
                dao.update(model);
            }
        } catch (Exception e) {
            // Failures are only logged, so callers get no result back.
            Logger.d(TAG, "update message " + id + " failed " + e);
        }
    }
}
