package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;

/**
 * Result of using a room permission: the code, when the permission can be used again, the request it
 * answers (getPermissionInfo().getPermission() names the permission) and the data for the toast (the user's name).
 */
public class PermissionResult extends ResponseBaseModel {
    private long nextUseTime;
    private UserLabelPermissionUse.Request permissionInfo;
    private Object resultData;

    public long getNextUseTime() {
        return nextUseTime;
    }

    public void setNextUseTime(long nextUseTime) {
        this.nextUseTime = nextUseTime;
    }

    public UserLabelPermissionUse.Request getPermissionInfo() {
        return permissionInfo;
    }

    public void setPermissionInfo(UserLabelPermissionUse.Request permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }
}
