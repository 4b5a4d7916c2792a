package unnamed;


public class GameRoomInfo {
    public Object uid;
    public Object openId;
    public Object nickname;
    public Object avatar;
    public Object avatar() {
        return avatar;
    }

    public Object nickname() {
        return nickname;
    }

    public Object openId() {
        return openId;
    }

    public Object uid() {
        return uid;
    }
}
