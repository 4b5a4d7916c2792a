package unnamed;

import com.ixdevex.uplive.proto.UserLabelPermissionUse;

/** A room admin using a permission on a user (kick, mute, room control ...), with the user's name for the result toast. */
public class PermissionUseRequest {
    private final UserLabelPermissionUse.Request request;
    private final String username;

    public PermissionUseRequest(UserLabelPermissionUse.Request request, String username) {
        this.request = request;
        this.username = username;
    }

    public UserLabelPermissionUse.Request getRequest() {
        return request;
    }

    public String getUsername() {
        return username;
    }
}
