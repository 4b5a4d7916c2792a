package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** A top-list user of a mode-1 room; the list shows these apart from plain audience users. */
public class SpecialAudienceUserModel extends AudienceUserModel {
    public SpecialAudienceUserModel(int mode, Constant.UserInfo userInfo) {
        super(mode, userInfo);
    }
}
