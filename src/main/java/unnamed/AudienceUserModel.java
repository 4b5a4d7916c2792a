package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** A row of a room's audience (top) list: the room's mode and the user. */
public class AudienceUserModel {
    private final int mode;
    private final Constant.UserInfo userInfo;

    public AudienceUserModel(int mode, Constant.UserInfo userInfo) {
        this.mode = mode;
        this.userInfo = userInfo;
    }

    public int getMode() {
        return mode;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }
}
