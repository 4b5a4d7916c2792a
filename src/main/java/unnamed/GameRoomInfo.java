package unnamed;

import com.ixdevex.uplive.game.model.GamesharkInfoModel;

import java.util.List;

/**
 * The game room the player entered: its owner card and the room's users, with the room's
 * chat-room and voice connection (GamesharkInfoModel) that the 1000 room message hands on.
 */
public class GameRoomInfo extends GamesharkInfoModel {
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
