package unnamed;


public class GiftSendModel {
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
