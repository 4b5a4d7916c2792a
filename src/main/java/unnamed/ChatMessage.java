package unnamed;

import com.google.protobuf.GeneratedMessageV3;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;

import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One line of the live-room chat list: who sent it (userInfo), its type, the parsed body (a
 * chat-room proto message), the text to show and how to show it, plus numbered extras that holders
 * attach (guard config, labels, ...). Local echoes are built with remote = false.
 */
public class ChatMessage implements Cloneable {
    /** The message's kind (the room's message table): the type, msgType and bizType of callers. */
    private int type;
    private int subType;
    private Constant.UserInfo userInfo;
    /** The chat-room proto message: a GMessage, or the parsed body (UserGift, MultiliveMsg, ...). */
    private GeneratedMessageV3 message;
    private Object body;
    private Object content;
    private GiftInfo giftInfo;
    private PanelGift giftModel;
    private CharSequence text;
    private int textRes;
    private int displayMode;
    private String displayContent;
    private String extJson;
    private int icon;
    private int onlineTotal;
    private long timestamp;
    private long time;
    private long senderId;
    private int showType;
    private int roomUserLevel;
    private int leaveTextResId;
    private String key;
    private ChatRoomError error;
    private Object redpackInfo;
    private Object giftMsgModel;
    private Object fightGift;
    private Object targetGift;
    private ConnectorUser.UserBroadcast broadcast;
    private ConnectorUser.UserFight userFight;
    private boolean remote;
    private boolean fromServer;
    private boolean selfMessage;
    private boolean fromInput;
    private boolean flag;
    private boolean marked;
    private boolean animPlayed;
    private boolean realtime;
    private boolean pushed;
    private boolean history;
    private boolean handled;
    private boolean hidden;
    private boolean local;
    private boolean filterMessageContent;
    private boolean systemStyle;
    private boolean showAvatar = true;
    private boolean showName = true;
    private boolean showLevel = true;
    private Map<Integer, Object> extras = new HashMap<>();
    private int renewDays;
    private Object extra;
    private Header header = new Header();
    /** The row is shown to the room's anchor. */
    private boolean anchor;
    /** The sender's flag shows (an anchor's message). */
    private boolean anchorFlag;
    /** The gift the message sent, as the gift list knows it. */
    private PanelGift sendGiftModel;
    private boolean needTranslate;
    private boolean firstLogin;
    /** Text style of the row: colour (a resource), bold, italic, and the level badge shown. */
    private int colorRes;
    private boolean bold;
    private boolean italic;
    private int level;
    /** Where the row came from (1: a topic / the room's own text). */
    private int sourceType;
    private boolean showBadge = true;
    private boolean notice;
    private String userLabel;
    /** The room's PK state when the message was handled (PK messages, room info rows). */
    private PkStatus pkStatus;
    /** The sender's place among the room's top three (1-3), 0 when not among them. */
    private int topRank;
    /** The sender's extra info (guard level, ...) from the user info's extInfo JSON. */
    private UserInfoExtraInfo extraInfo;
    /** Read by Kotlin holders as properties. */
    public int msgId;
    public int textId;
    public boolean isClickDisabled;
    public boolean isAvailable = true;
    public boolean isShowContentOnClick;

    public ChatMessage() {
        this.remote = true;
        this.timestamp = System.currentTimeMillis();
    }

    public ChatMessage(int type) {
        this();
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getMsgType() {
        return type;
    }

    public void setMsgType(int msgType) {
        this.type = msgType;
    }

    public int getBizType() {
        return type;
    }

    public void setBizType(int bizType) {
        this.type = bizType;
    }

    /** The sender set on the row, else the sender of its chat-room message. */
    public Constant.UserInfo getUserInfo() {
        Message.GMessage g = getGMessage();
        return userInfo != null || g == null || !g.hasUserInfo() ? userInfo : g.getUserInfo();
    }

    public void setUserInfo(Constant.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The sender under the names some readers use: the same as getUserInfo. */
    public Constant.UserInfo getSender() {
        return getUserInfo();
    }

    public void setSender(Constant.UserInfo sender) {
        this.userInfo = sender;
    }

    public Constant.UserInfo getSenderInfo() {
        return getUserInfo();
    }

    public void setSenderInfo(Constant.UserInfo senderInfo) {
        this.userInfo = senderInfo;
    }

    /** The parsed chat-room body (UserGift, MultiliveMsg, UserBroadcast, ...) when there is one, else the message set. */
    public GeneratedMessageV3 getMessage() {
        return body instanceof GeneratedMessageV3 ? (GeneratedMessageV3) body : message;
    }

    public void setMessage(GeneratedMessageV3 message) {
        this.message = message;
    }

    public Object getBody() {
        return body;
    }

    /** The content set (text, a notice, a proto payload), else the parsed body. */
    public Object getContent() {
        return content != null ? content : body;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public PanelGift getGiftModel() {
        return giftModel;
    }

    /** A gift message's combo model (GiftModel, GiftMessageModel) is kept as its gift message model. */
    public void setGiftModel(Object model) {
        if (model instanceof PanelGift) {
            setGiftModel((PanelGift) model);
        } else {
            setGiftMsgModel(model);
        }
    }

    public void setGiftModel(PanelGift giftModel) {
        this.giftModel = giftModel;
    }

    /** The shown text; a row built with text as its content (GoldGiftHelper) shows that content. */
    public CharSequence getText() {
        return text != null || !(content instanceof CharSequence) ? text : (CharSequence) content;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    /** The shown text (the text field under the name the row holders read). */
    public CharSequence getMsgContent() {
        return text;
    }

    public void setMsgContent(CharSequence msgContent) {
        this.text = msgContent;
    }

    /** The envelope the message came in (id, send time, room, type); empty for a local echo. */
    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header != null ? header : new Header();
    }

    /** A chat message carries its envelope itself: getMeta().getHeader() is getHeader(). */
    public ChatMessage getMeta() {
        return this;
    }

    /** The envelope fields of a chat-room GMessage. */
    public static class Header {
        private String msgId = "";
        private long sendTime;
        private long roomId;
        private int type;

        public Header() {
        }

        public Header(Message.GMessage message) {
            msgId = message.getMsgId();
            sendTime = message.getSendTime();
            roomId = message.getRoomId();
            type = message.getType();
        }

        public String getMsgId() {
            return msgId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public long getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(int onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getRoomUserLevel() {
        return roomUserLevel;
    }

    public void setRoomUserLevel(int roomUserLevel) {
        this.roomUserLevel = roomUserLevel;
    }

    public int getLeaveTextResId() {
        return leaveTextResId;
    }

    public void setLeaveTextResId(int leaveTextResId) {
        this.leaveTextResId = leaveTextResId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ChatRoomError getError() {
        return error;
    }

    public void setError(ChatRoomError error) {
        this.error = error;
    }

    public Object getRedpackInfo() {
        return redpackInfo;
    }

    public void setRedpackInfo(Object redpackInfo) {
        this.redpackInfo = redpackInfo;
    }

    public Object getGiftMsgModel() {
        return giftMsgModel;
    }

    public void setGiftMsgModel(Object giftMsgModel) {
        this.giftMsgModel = giftMsgModel;
    }

    public Object getFightGift() {
        return fightGift;
    }

    public void setFightGift(Object fightGift) {
        this.fightGift = fightGift;
    }

    public Object getTargetGift() {
        return targetGift;
    }

    public void setTargetGift(Object targetGift) {
        this.targetGift = targetGift;
    }

    /** A system user broadcast (users logging in or out) is the message's body, as the room reads it. */
    public void setBroadcast(ConnectorSystem.SystemUserBroadcast broadcast) {
        this.body = broadcast;
    }

    public ConnectorUser.UserBroadcast getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(ConnectorUser.UserBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    public ConnectorUser.UserFight getUserFight() {
        return userFight;
    }

    public void setUserFight(ConnectorUser.UserFight userFight) {
        this.userFight = userFight;
    }

    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public boolean isSelfMessage() {
        return selfMessage;
    }

    public void setSelfMessage(boolean selfMessage) {
        this.selfMessage = selfMessage;
    }

    public boolean isFromInput() {
        return fromInput;
    }

    public void setFromInput(boolean fromInput) {
        this.fromInput = fromInput;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isAnimPlayed() {
        return animPlayed;
    }

    public void setAnimPlayed(boolean animPlayed) {
        this.animPlayed = animPlayed;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    public boolean isPushed() {
        return pushed;
    }

    public void setPushed(boolean pushed) {
        this.pushed = pushed;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isFilterMessageContent() {
        return filterMessageContent;
    }

    public void setFilterMessageContent(boolean filterMessageContent) {
        this.filterMessageContent = filterMessageContent;
    }

    public boolean isSystemStyle() {
        return systemStyle;
    }

    public void setSystemStyle(boolean systemStyle) {
        this.systemStyle = systemStyle;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isShowLevel() {
        return showLevel;
    }

    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }

    /** The body is one of the chat-room proto messages (UserGift, SystemNotice, ...). */
    public void setBody(Object body) {
        this.body = body;
    }

    public Object getProtoMessage() {
        return body;
    }

    public Object protoMessage() {
        return body;
    }

    /** Text or a proto payload (UserFight, UserLikeResponse, UserResponse). */
    public void setContent(Object content) {
        this.content = content;
    }

    public Message.GMessage getGMessage() {
        return message instanceof Message.GMessage ? (Message.GMessage) message : null;
    }

    public void setGMessage(Message.GMessage message) {
        this.message = message;
        if (message != null) {
            header = new Header(message);
        }
    }

    public void setRedpacInfo(Object info) {
        this.redpackInfo = info;
    }

    public void setTextWrapper(Object wrapper) {
        this.text = wrapper == null ? null : wrapper.toString();
    }

    public void putExtra(int key, Object value) {
        extras.put(key, value);
    }

    /** The message's own extra (a text, language, app id or request model its sender adds). */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(int key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(int key) {
        return extras.get(key);
    }

    /** Days left before the true-love membership must be renewed (the renew hint row); 0: today. */
    public int getRenewDays() {
        return renewDays;
    }

    public void setRenewDays(int renewDays) {
        this.renewDays = renewDays;
    }

    public long getSenderUid() {
        return getUserInfo() != null ? getUserInfo().getUId() : senderId;
    }

    public long getUid() {
        return getSenderUid();
    }

    /** Sent by the signed-in user. */
    public boolean isSelf() {
        return selfMessage || (userInfo != null && userInfo.getUId() == UserSession.getUserId());
    }

    /** A server message addressed to this user rather than to the whole room. */
    public boolean isServerMsgToThisUser() {
        return fromServer && userInfo != null && userInfo.getUId() == UserSession.getUserId();
    }

    public void markRead(int count) {
        this.handled = count > 0;
    }

    public ChatMessage copy() {
        try {
            ChatMessage c = (ChatMessage) super.clone();
            c.extras = new HashMap<>(extras);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of this message shown as sent by the given user. */
    public ChatMessage copyWithUser(Constant.UserInfo user) {
        ChatMessage c = copy();
        c.userInfo = user;
        return c;
    }

    @Override
    public String toString() {
        return "ChatMessage{type=" + type + ", subType=" + subType + ", uid=" + getSenderUid() + ", content=" + content + ", text=" + text + "}";
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public boolean isAnchorFlag() {
        return anchorFlag;
    }

    public void setIsAnchorFlag(boolean anchorFlag) {
        this.anchorFlag = anchorFlag;
    }

    /** Whether the sender's avatar and name show before the text. */
    public void setShowUserInfo(boolean show) {
        setShowAvatar(show);
        setShowName(show);
    }

    /** The gift of the message (giftModel). */
    public void setGift(PanelGift gift) {
        setGiftModel(gift);
    }

    public PanelGift getSendGiftModel() {
        return sendGiftModel;
    }

    public void setSendGiftModel(PanelGift sendGiftModel) {
        this.sendGiftModel = sendGiftModel;
    }

    public boolean isNeedTranslate() {
        return needTranslate;
    }

    public void setNeedTranslate(boolean needTranslate) {
        this.needTranslate = needTranslate;
    }

    /** The text the row shows (text). */
    public void setShowText(String showText) {
        setText(showText);
    }

    /** The user's first entry into the room (the login message). */
    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /** setSourceType under the room texts' name. */
    public void setTopic(int topic) {
        setSourceType(topic);
    }

    /** The text colour resource (colorRes). */
    public void setTextColorRes(int colorRes) {
        setColorRes(colorRes);
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    /** The row is a room notice. */
    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    /** The label shown before the sender's name. */
    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public PkStatus getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(PkStatus pkStatus) {
        this.pkStatus = pkStatus;
    }

    /** setPkStatus under the room info row's name. */
    public void setPkModel(PkStatus pkStatus) {
        this.pkStatus = pkStatus;
    }

    /** The gift a gift message sent (parseFields builds it from the UserGift body). */
    public GiftInfo getGiftSend() {
        return giftInfo;
    }

    /** The chat-room message as the sender's user message (its mType and sender). */
    public MessageHolder getUserMsgHolder() {
        return getGMessage() == null ? null : new MessageHolder(getGMessage());
    }

    /** The chat-room message as its room addressing (rId: the user the room message is about). */
    public MessageHolder getRoomModel() {
        return getUserMsgHolder();
    }

    /** The chat-room message as an extension message (its extenseBody). */
    public MessageHolder getExtendMsg() {
        return getUserMsgHolder();
    }

    /** Sets the parsed system notice as this message's content (dispatchSystemNotice reads it there). */
    public NoticeWrapper getNoticeWrapper() {
        return new NoticeWrapper();
    }

    /** A Q&A notice: the system broadcast this message carries, null otherwise. */
    public ConnectorSystem.SystemBroadcast getQaNotice() {
        return body instanceof ConnectorSystem.SystemBroadcast ? (ConnectorSystem.SystemBroadcast) body : null;
    }

    /** The row's text from the body's content (a broadcast, fan-group, game-win or request message). */
    public void parseContent(Context context) {
        String value = null;
        if (body instanceof ConnectorSystem.SystemBroadcast) {
            value = ((ConnectorSystem.SystemBroadcast) body).getContent();
        } else if (body instanceof ConnectorSystem.FansGroupMsg) {
            value = ((ConnectorSystem.FansGroupMsg) body).getContent();
        } else if (body instanceof ConnectorSystem.GameWinningMsg) {
            value = ((ConnectorSystem.GameWinningMsg) body).getContent();
        } else if (body instanceof ConnectorUser.UserRequest) {
            value = ((ConnectorUser.UserRequest) body).getContent();
        } else if (content instanceof CharSequence) {
            value = content.toString();
        }
        if (!TextUtils.isEmpty(value)) {
            text = value;
        }
    }

    /** Marks the sender's place among the room's top three; invisible ones count only for the anchor. */
    public void setTopThree(List<ConnectorSystem.TopThree> topThree, boolean isAnchor) {
        topRank = 0;
        if (topThree == null) {
            return;
        }
        long uid = getSenderUid();
        for (int i = 0; i < topThree.size() && i < 3; i++) {
            ConnectorSystem.TopThree top = topThree.get(i);
            if (top.getUid() == uid && (!top.getIsInvisible() || isAnchor)) {
                topRank = i + 1;
                return;
            }
        }
    }

    public int getTopRank() {
        return topRank;
    }

    public UserInfoExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /** Fills the row from the chat-room message: sender, send time, and the gift of a gift body. */
    public void parseFields() {
        Message.GMessage g = getGMessage();
        if (g != null) {
            if (userInfo == null && g.hasUserInfo()) {
                userInfo = g.getUserInfo();
            }
            if (senderId == 0) {
                senderId = g.getSId();
            }
            if (g.getSendTime() > 0) {
                timestamp = g.getSendTime();
            }
        }
        if (giftInfo == null && (body instanceof ConnectorUser.UserGift || body instanceof ConnectorUser.UserGiftToUser)) {
            giftInfo = parseGift(body, g);
        }
    }

    /** Reads the body's ext JSON into extJson (gift and notice bodies carry one). */
    public void parseExtras() {
        if (!TextUtils.isEmpty(extJson)) {
            return;
        }
        if (body instanceof ConnectorUser.UserGift) {
            extJson = ((ConnectorUser.UserGift) body).getExtJson();
        } else if (body instanceof ConnectorUser.UserGiftToUser) {
            extJson = ((ConnectorUser.UserGiftToUser) body).getExtJson();
        } else if (body instanceof ConnectorSystem.SystemNotice) {
            extJson = ((ConnectorSystem.SystemNotice) body).getExtJson();
        } else if (body instanceof ConnectorSystem.SystemBroadcast) {
            extJson = ((ConnectorSystem.SystemBroadcast) body).getExtJson();
        } else if (body instanceof ConnectorUser.UserNotice) {
            extJson = ((ConnectorUser.UserNotice) body).getExtJson();
        }
    }

    /** Reads the sender's extInfo JSON (guard, guard level, ...); bad JSON leaves no extra info. */
    public void parseUserFields() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getExtInfo())) {
            return;
        }
        try {
            extraInfo = new Gson().fromJson(userInfo.getExtInfo(), UserInfoExtraInfo.class);
        } catch (RuntimeException e) {
            extraInfo = null;
        }
    }

    private GiftInfo parseGift(Object gift, Message.GMessage g) {
        GiftInfo info = new GiftInfo();
        String json;
        if (gift instanceof ConnectorUser.UserGift) {
            ConnectorUser.UserGift userGift = (ConnectorUser.UserGift) gift;
            info.giftId = userGift.getGiftId();
            info.sendGiftId = userGift.getSendGiftId();
            info.giftCount = (int) userGift.getGiftAmount();
            info.gifto = userGift.getGiftoAmount() > 0;
            info.receiverUid = g == null ? 0 : g.getRId();
            json = userGift.getExtJson();
        } else {
            ConnectorUser.UserGiftToUser toUser = (ConnectorUser.UserGiftToUser) gift;
            info.giftId = toUser.getGiftId();
            info.sendGiftId = toUser.getSendGiftId();
            info.giftCount = toUser.getGiftAmount();
            info.gifto = toUser.getGiftoAmount() > 0;
            info.receiverInfo = toUser.getRUserInfo();
            info.receiverUid = toUser.getRUserInfo().getUId();
            json = toUser.getExtJson();
        }
        info.id = info.giftId;
        info.amount = info.giftCount;
        info.senderUid = getSenderUid();
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                info.pkGift = object.has("pkuuid") && !TextUtils.isEmpty(object.get("pkuuid").getAsString());
                if (object.has("sendType")) {
                    info.sendType = object.get("sendType").getAsInt();
                    // sendType 1 is a send from the backpack (as the gift panel counts it).
                    info.packageGift = info.sendType == 1;
                }
            } catch (RuntimeException e) {
                // A gift without readable ext JSON is a plain send.
            }
        }
        return info;
    }

    /** One chat-room message read in the role its caller names. */
    public static class MessageHolder {
        private final Message.GMessage message;

        MessageHolder(Message.GMessage message) {
            this.message = message;
        }

        public Message.GMessage getUserMsg() {
            return message;
        }

        public Message.GMessage getRoom() {
            return message;
        }

        public Message.GMessage getBody() {
            return message;
        }
    }

    /** Hands a parsed system notice to this message as its content. */
    public class NoticeWrapper {
        public void setNotice(Object notice) {
            content = notice;
        }
    }
}
