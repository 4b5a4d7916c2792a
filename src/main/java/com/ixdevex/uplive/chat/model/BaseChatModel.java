/*
 * Holds one chat message's stored columns plus transient view state, and a builder for messages
 * the current user sends. setMessage also refreshes body, and body is what
 * ImMessageSender.toGMessage puts on the wire. getChatType derives single or group from gid, and
 * both the sender and MessageConverter.converterFill read it. The transient fields are dropped by
 * Java serialization, so a deserialized copy has message null until it is set again. getUniqueKey
 * names on-screen items and the thumbnail cache file.
 */
package com.ixdevex.uplive.chat.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.aig.im.transport.protocol.AigImBody;
import com.aig.ppim.logic.message.model.wrapper.IMMsgPicWrapper;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.gd.DaoSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.UUID;

import unnamed.ChatIndexUtils;
import unnamed.DbHelper;
import unnamed.UserPreferences;

/**
 * One IM message as the chat tables store it. The columns are shared by the single chat shards
 * (ChatModel0..9), the group chat shards (GroupChatModel0..29) and the conversation rows
 * (ChatListModel). body holds the serialized content message (IMMsgContent.*) whose kind is
 * given by mFormat; message is that content parsed back (not stored).
 */
public class BaseChatModel implements Serializable {

    /**
     * This is boxed so it can be null; ImMessageSender posts a send-result event only when it is
     * non-null.
     */
    private Long id;
    private String msgid;
    private long sid;
    private long rid;
    private long chatWithId;
    /**
     * A value above zero marks a group chat in getChatType; the Builder sets it to chatWithUid
     * only for msgType 1, while single chats set rid instead.
     */
    private long gid;
    private int type;
    private int mType;
    private int mFormat;
    private long msgVersion;
    private long receiveTime;
    private long sendTime;
    /** 0 unread, 1 read. */
    private int readFlag;
    /** 100 while sending, 1 sent, other values failed. */
    private int sendResult;
    private int msgStatus;
    /** 0 a chat message, 1 a time divider, 2 a system hint (not stored). */
    private int msgFromType;
    private byte[] body;
    private long l1;
    private long l2;
    private String str1;
    private String str2;
    private String str3;
    private String str4;
    private String str5;

    /**
     * This is not serialized, so after Java deserialization it is null while body still holds the
     * bytes; getTextContent then returns null and isGroupNotice returns false.
     */
    private transient GeneratedMessageV3 message;
    private transient Object tag;
    private transient boolean cacheMessage;
    private transient IMMsgContent.MsgBubble extBubble;
    private transient String thumbPicPath;
    private transient UserInfo userInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getChatWithId() {
        return chatWithId;
    }

    public void setChatWithId(long chatWithId) {
        this.chatWithId = chatWithId;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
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

    public int getMFormat() {
        return mFormat;
    }

    public void setMFormat(int mFormat) {
        this.mFormat = mFormat;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getSendResult() {
        return sendResult;
    }

    public void setSendResult(int sendResult) {
        this.sendResult = sendResult;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgFromType() {
        return msgFromType;
    }

    public void setMsgFromType(int msgFromType) {
        this.msgFromType = msgFromType;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public long getL1() {
        return l1;
    }

    public void setL1(long l1) {
        this.l1 = l1;
    }

    public long getL2() {
        return l2;
    }

    public void setL2(long l2) {
        this.l2 = l2;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public String getStr4() {
        return str4;
    }

    public void setStr4(String str4) {
        this.str4 = str4;
    }

    public String getStr5() {
        return str5;
    }

    public void setStr5(String str5) {
        this.str5 = str5;
    }

    /** The text of a text message (format 0 as IM content, 1001 as a transport body), else null. */
    public String getTextContent() {
        // The two text types are checked in turn; a null message matches neither and yields null.
        if (message instanceof IMMsgContent.MsgText) {
            return ((IMMsgContent.MsgText) message).getContent();
        }
        if (message instanceof AigImBody.MsgText) {
            return ((AigImBody.MsgText) message).getContent();
        }
        return null;
    }

    /** The original picture's url of a picture message, else null. */
    public String getPicOrigUrl() {
        return IMMsgPicWrapper.getMsgPicOrigUrl(message);
    }

    /** The parsed content message (an IMMsgContent message), or null before decoding. */
    public GeneratedMessageV3 getMessage() {
        return message;
    }

    /** Sets the content and keeps its bytes as the stored body. */
    public void setMessage(GeneratedMessageV3 message) {
        this.message = message;
        // setMessage(null) leaves the previous body in place, so the stored bytes are not cleared.
        // A Builder given no message therefore leaves body null, and toGMessage sends empty bytes.
        if (message != null) {
            body = message.toByteArray();
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isCacheMessage() {
        return cacheMessage;
    }

    public void setCacheMessage(boolean cacheMessage) {
        this.cacheMessage = cacheMessage;
    }

    public IMMsgContent.MsgBubble getExtBubble() {
        return extBubble;
    }

    public void setExtBubble(IMMsgContent.MsgBubble extBubble) {
        this.extBubble = extBubble;
    }

    public String getThumbPicPath() {
        return thumbPicPath;
    }

    public void setThumbPicPath(String thumbPicPath) {
        this.thumbPicPath = thumbPicPath;
    }

    /** 0 for a single chat, 1 for a group chat. */
    public int getChatType() {
        // Only gid decides this. A gid of 0 or below counts as a single chat even when chatWithId
        // is set, and toGMessage then fills RId instead of GId.
        return gid > 0 ? 1 : 0;
    }

    /** Identifies one message on screen: the server message id, else sender, version and time. */
    public String getUniqueKey() {
        // Null and empty msgid both fall back. For example, sid 42, msgVersion 7 and receiveTime
        // 1000 give "42_7_1000", so two messages from one sender with equal version and time share
        // a key.
        if (!TextUtils.isEmpty(msgid)) {
            return msgid;
        }
        return sid + "_" + msgVersion + "_" + receiveTime;
    }

    public boolean isGroupNotice() {
        return message instanceof IMMsgContent.GroupNotice;
    }

    /** The system message that tells two users they became friends. */
    public boolean isBeFriendMessage() {
        return type == 10 && mType == 258;
    }

    /** The sender's stored profile, loaded once from the user table. */
    public UserInfo getUserInfo() {
        // Only a non-null result is cached. With no DaoSession, or no row for sid, each call
        // queries again.
        if (userInfo == null) {
            DaoSession session = DbHelper.getSession();
            if (session != null) {
                // The lookup is keyed by sid, the sender, which for Builder-made messages is the
                // current user.
                userInfo = session.getUserInfoDao().load(sid);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Writes the thumbnail bytes of a picture message to a cache file and keeps its path, so the
     * list shows the picture before the original is downloaded.
     */
    public void saveThumbPicToSdCard() {
        // Non-picture messages return here and leave thumbPicPath unchanged.
        if (!(message instanceof IMMsgContent.MsgPic)) {
            return;
        }
        byte[] thumb = ((IMMsgContent.MsgPic) message).getThumbFile().toByteArray();
        // An empty thumbnail writes no file and keeps any earlier path.
        if (thumb.length == 0) {
            return;
        }
        File dir = new File(UPApplication.Companion.getContext().getCacheDir(), "im_thumb");
        // Characters other than word characters, dot and hyphen become underscores; for example,
        // the key "a/b:c" gives "a_b_c.jpg".
        File file = new File(dir, getUniqueKey().replaceAll("[^\\w.-]", "_") + ".jpg");
        // An existing file is reused without rewriting, so every message with the same key points
        // at the bytes first written.
        if (!file.exists()) {
            // If the directory cannot be made, opening the stream throws and the catch below
            // returns without setting a path.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(thumb);
            } catch (Exception e) {
                return;
            }
        }
        // The path is set both after a fresh write and when the file already existed.
        thumbPicPath = file.getAbsolutePath();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", msgid=" + msgid + ", sid=" + sid + ", rid=" + rid
                + ", chatWithId=" + chatWithId + ", gid=" + gid + ", type=" + type + ", mType=" + mType
                + ", mFormat=" + mFormat + ", msgVersion=" + msgVersion + ", receiveTime=" + receiveTime
                + ", readFlag=" + readFlag + ", sendResult=" + sendResult + "}";
    }

    /**
     * Builds a message the current user sends: the sender is the current user, the chat is given
     * by setChatWithUid and setMsgType (0 single, 1 group), and the model is of the table shard
     * the chat is stored in.
     */
    public static class Builder {
        private final Context context;
        private GeneratedMessageV3 message;
        private int format;
        private int type;
        private int mType;
        private long chatWithUid;
        private int msgType;
        /**
         * A built model therefore starts as sending (100) unless setSendResult changes it.
         */
        private int sendResult = 100;
        private boolean cacheMessage;
        private Object tag;
        private long l2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(GeneratedMessageV3 message) {
            this.message = message;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setChatWithUid(long chatWithUid) {
            this.chatWithUid = chatWithUid;
            return this;
        }

        public Builder setMsgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder setSendResult(int sendResult) {
            this.sendResult = sendResult;
            return this;
        }

        public Builder setCacheMessage(boolean cacheMessage) {
            this.cacheMessage = cacheMessage;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setL2(long l2) {
            this.l2 = l2;
            return this;
        }

        public BaseChatModel build() {
            BaseChatModel model;
            // msgType 1 makes a group model; every other value, including the default 0, makes a
            // single-chat model.
            if (msgType == 1) {
                // The concrete model class is chosen by ChatIndexUtils from an index it computes
                // from chatWithUid, so each chat's messages go to one shard class.
                model = ChatIndexUtils.createGroupModel(ChatIndexUtils.getGroupIndex(chatWithUid));
                model.setGid(chatWithUid);
            } else {
                model = ChatIndexUtils.createSingleModel(ChatIndexUtils.getSingleIndex(chatWithUid));
                model.setRid(chatWithUid);
            }
            long now = System.currentTimeMillis();
            // A random UUID is given as msgid, so getUniqueKey returns it rather than the sid,
            // version and time fallback.
            model.setMsgid(UUID.randomUUID().toString());
            model.setSid(UserPreferences.getUserId());
            model.setChatWithId(chatWithUid);
            // This also fills body from the message; with no message, body stays null.
            model.setMessage(message);
            model.setMFormat(format);
            model.setType(type);
            model.setMType(mType);
            model.setSendTime(now);
            // Send and receive times share one clock reading, so the message's own time sorts the
            // same way under either field.
            model.setReceiveTime(now);
            // A message the current user builds is stored as already read, so it adds to no unread
            // count.
            model.setReadFlag(1);
            model.setSendResult(sendResult);
            model.setCacheMessage(cacheMessage);
            model.setTag(tag);
            model.setL2(l2);
            return model;
        }
    }
}
