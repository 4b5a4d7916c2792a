package unnamed;


public class ChatController {
    public String avatar;
    public long roomId;
    public long uid;
    public String userName;

    public String getAvatar() {
        return avatar;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
