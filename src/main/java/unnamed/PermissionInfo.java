package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Result of the start-live permission check: the permissions still to ask for, or a message to show. */
public class PermissionInfo {
    public List<String> permissions = new ArrayList<>();
    public String message;

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getPermissionCodes() {
        return permissions;
    }

    public List<String> getMissingPermissions() {
        return permissions;
    }

    public String getAlertMessage() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
