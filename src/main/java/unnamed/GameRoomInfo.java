package unnamed;

import java.util.List;

/** The game room the player entered: its owner card and the room's users. */
public class GameRoomInfo {
    public List<GameMatchUser> userList;

    public List<GameMatchUser> userList() {
        return userList;
    }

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
