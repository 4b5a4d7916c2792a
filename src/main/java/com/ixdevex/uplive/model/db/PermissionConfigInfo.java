package com.ixdevex.uplive.model.db;

/**
 * Permission config info: the fields its callers read and set.
 */
public class PermissionConfigInfo implements java.io.Serializable {
    public String permission;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
