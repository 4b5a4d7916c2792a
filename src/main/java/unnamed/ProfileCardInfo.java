package unnamed;

import com.ixdevex.uplive.live.model.PermissionInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;

/**
 * The answer to a live-room user-card request (4080 → 4081): the result code, the request it
 * answers, the user's room profile, what the viewer may do with that user and whether a mic
 * invite is allowed.
 */
public class ProfileCardInfo extends ResponseBaseModel {
    private ChatMessageEvent request;
    private ProfileModel profile;
    private PermissionInfoModel permissionInfo;
    private boolean inviteEnabled;

    /** A successful answer that carries a profile. */
    public boolean isValid() {
        return isSuccess() && profile != null;
    }

    public ChatMessageEvent getRequest() {
        return request;
    }

    public void setRequest(ChatMessageEvent request) {
        this.request = request;
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public ProfileModel getProfileModel() {
        return profile;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }

    public PermissionInfoModel getPermissionInfo() {
        return permissionInfo;
    }

    public void setPermissionInfo(PermissionInfoModel permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public boolean isInviteEnabled() {
        return inviteEnabled;
    }

    public void setInviteEnabled(boolean inviteEnabled) {
        this.inviteEnabled = inviteEnabled;
    }
}
