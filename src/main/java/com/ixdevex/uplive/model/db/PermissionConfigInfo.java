package com.ixdevex.uplive.model.db;

/**
 * Permission config info: the fields its callers read and set.
 */
public class PermissionConfigInfo implements java.io.Serializable {
    public String permission;
    /** The menu entry's text and icon on the user card. */
    public String name;
    public int iconRes;

    public PermissionConfigInfo() {
    }

    public PermissionConfigInfo(String permission, String name, int iconRes) {
        this.permission = permission;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getName() {
        return name;
    }
}
