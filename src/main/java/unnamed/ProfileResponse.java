package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;

import java.util.List;

/** Result of saving profile settings (ProfileSet): the code, the avatars the server keeps, and the location text. */
public class ProfileResponse extends ResponseBaseModel {
    public List<ProfileInfoOuterClass.UserAvatarInfo> avatars;
    private String locationInfo;

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }
}
