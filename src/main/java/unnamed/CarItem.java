package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** A viewer who came in a car (mount): the user and the car's image, in the audience car row. */
public class CarItem extends AudienceItem {
    private final Constant.UserInfo userInfo;
    private final String ferryImage;

    public CarItem(Constant.UserInfo userInfo, String ferryImage) {
        super(TYPE_CAR);
        this.userInfo = userInfo;
        this.ferryImage = ferryImage;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public String getFerryImage() {
        return ferryImage;
    }
}
