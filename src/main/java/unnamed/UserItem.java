package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** A user row of the room audience list: the user and their family brand. */
public class UserItem extends AudienceItem {
    private final Constant.UserInfo userInfo;
    private final String brand;

    public UserItem(Constant.UserInfo userInfo, String brand) {
        super(TYPE_USER);
        this.userInfo = userInfo;
        this.brand = brand;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public String getBrand() {
        return brand;
    }
}
