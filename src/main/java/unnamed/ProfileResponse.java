package unnamed;

import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

/** Result of saving profile settings (ProfileSet): the code, the avatars the server keeps, and the location text. */
public class ProfileResponse {
    public ResultResponse.Code code;
    public List<ProfileInfoOuterClass.UserAvatarInfo> avatars;
    private String locationInfo;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }
}
