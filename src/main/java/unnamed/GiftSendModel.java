package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

import java.util.List;

/**
 * Who sent a gift to whom, for the gift animations and banners: the sender (chat-room user, id,
 * name, avatar, level, VIP, badge, labels, avatar frame, coins spent), the receiver and whether it
 * was a give-away; for an enter animation also the gift's name and webp animation.
 */
public class GiftSendModel {
    public long userId;
    public String userName;
    public String receiverName;
    public boolean isGive;
    public long coins;
    public String avatarUrl;
    public int level;
    public String nickname;
    public long receiverId;
    /** The sender as the chat room knows them. */
    public Constant.UserInfo userInfo;
    /** The receiver, when the gift went to someone else than the room's anchor. */
    public Constant.UserInfo receiverInfo;
    public List<String> labels;
    public String frameUrl;
    public int vip;
    public int badge;
    public int guardLevel;
    public int type;
    public String description;
    public boolean showCombo = true;
    public String giftName;
    public String webpUrl;
    /** How many times the enter animation repeats. */
    public int repeat;

    public GiftSendModel() {
    }

    public GiftSendModel(String userName, String avatarUrl, int vip) {
        this.userName = userName;
        this.nickname = userName;
        this.avatarUrl = avatarUrl;
        this.vip = vip;
    }

    public GiftSendModel(String userName, String avatarUrl, String frameUrl, int vip) {
        this(userName, avatarUrl, vip);
        this.frameUrl = frameUrl;
    }

    public GiftSendModel(String userName, String avatarUrl, Constant.UserInfo receiver, List<String> labels, Constant.UserInfo sender) {
        this.userName = userName;
        this.nickname = userName;
        this.avatarUrl = avatarUrl;
        this.labels = labels;
        setUserInfo(sender);
        setReceiverInfo(receiver);
    }

    public GiftSendModel(long userId, String avatarUrl, String frameUrl, int vip, Constant.UserInfo sender) {
        this.avatarUrl = avatarUrl;
        this.frameUrl = frameUrl;
        this.vip = vip;
        setUserInfo(sender);
        this.userId = userId;
    }

    /** An enter animation: the gift's name and webp, the sender's name, repeats and the receiver. */
    public GiftSendModel(String giftName, String webpUrl, String userName, int repeat, Constant.UserInfo receiver) {
        this.giftName = giftName;
        this.webpUrl = webpUrl;
        this.userName = userName;
        this.nickname = userName;
        this.repeat = repeat;
        setReceiverInfo(receiver);
    }

    public void setUserInfo(Constant.UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            userId = userInfo.getUId();
            level = userInfo.getUserGrade();
            if (userName == null) userName = userInfo.getUserName();
            if (nickname == null) nickname = userName;
            if (avatarUrl == null) avatarUrl = userInfo.getUserIcon();
            if (vip == 0) vip = userInfo.getVip();
        }
    }

    public void setReceiverInfo(Constant.UserInfo receiver) {
        this.receiverInfo = receiver;
        if (receiver != null) {
            receiverId = receiver.getUId();
            receiverName = receiver.getUserName();
        }
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public Constant.UserInfo getReceiverInfo() {
        return receiverInfo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setUserIcon(String icon) {
        this.avatarUrl = icon;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowCombo(boolean showCombo) {
        this.showCombo = showCombo;
    }
}
