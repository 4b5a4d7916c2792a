package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.db.PermissionConfigInfo;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * One right the viewer has over a user in the room (shut up, kick out, mic invite, report, ...):
 * its key, its display config, the uses left (count, -1 when not counted) and how long it lasts;
 * local entries are the menu items the profile card adds itself.
 */
public class PermissionInfoModel {
    public String permission;
    private PermissionConfigInfo config;
    private boolean local;
    private int count = -1;
    private long duration;
    private boolean hidden;
    private ResultResponse.Code code;

    public PermissionInfoModel() {
    }

    public PermissionInfoModel(String permission, PermissionConfigInfo config, boolean local) {
        this.permission = permission;
        this.config = config;
        this.local = local;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public PermissionConfigInfo getConfig() {
        return config;
    }

    public void setConfig(PermissionConfigInfo config) {
        this.config = config;
    }

    public boolean isLocal() {
        return local;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Usable: shown, and either not counted or with uses left. */
    public boolean isAvailable() {
        return !hidden && count != 0;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }
}
