package unnamed;


public class ChatController {
    public Object avatar;
    public long roomId;
    public long uid;
    public Object userName;

    public Object getAvatar() {
        return avatar;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public Object getUserName() {
        return userName;
    }
}
