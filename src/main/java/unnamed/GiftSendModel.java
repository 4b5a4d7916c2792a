package unnamed;


/**
 * Who sent a gift to whom, for the gift animations: the sender (id, name, avatar, level, coins
 * spent), the receiver and whether it was a give-away.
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
    public UserInfo userInfo;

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

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
