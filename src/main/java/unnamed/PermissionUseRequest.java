package unnamed;

import com.ixdevex.uplive.proto.UserLabelPermissionUse;

/** A room admin using a permission on a user (kick, mute, room control ...), with the user's name for the result toast. */
public class PermissionUseRequest {
    private final UserLabelPermissionUse.Request request;
    private final String username;

    /** The popup keeps the name it is about to act on as a plain Object (null when none). */
    public PermissionUseRequest(UserLabelPermissionUse.Request request, Object username) {
        this.request = request;
        this.username = username == null ? null : username.toString();
    }

    public UserLabelPermissionUse.Request getRequest() {
        return request;
    }

    public String getUsername() {
        return username;
    }
}
