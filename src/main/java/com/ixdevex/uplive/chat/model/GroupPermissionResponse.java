package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Whether the current user may create groups, and the group limits; kept in preferences as JSON.
 */
public class GroupPermissionResponse {

    private ResultResponse.Code code;
    private int permission;
    private int limit;
    private int glnum;
    private int gnum;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getGlnum() {
        return glnum;
    }

    public void setGlnum(int glnum) {
        this.glnum = glnum;
    }

    public int getGnum() {
        return gnum;
    }

    public void setGnum(int gnum) {
        this.gnum = gnum;
    }

    /** The permission fields as JSON, as stored in preferences. */
    public String getPermissionString() {
        JsonObject json = new JsonObject();
        json.addProperty("permission", permission);
        json.addProperty("limit", limit);
        json.addProperty("glnum", glnum);
        json.addProperty("gnum", gnum);
        return json.toString();
    }

    /** Reads the fields back from a stored permission string; an empty or broken one leaves them 0. */
    public void setPermissionModel(String stored) {
        if (stored == null || stored.isEmpty()) {
            return;
        }
        try {
            JsonObject json = JsonParser.parseString(stored).getAsJsonObject();
            permission = json.has("permission") ? json.get("permission").getAsInt() : 0;
            limit = json.has("limit") ? json.get("limit").getAsInt() : 0;
            glnum = json.has("glnum") ? json.get("glnum").getAsInt() : 0;
            gnum = json.has("gnum") ? json.get("gnum").getAsInt() : 0;
        } catch (RuntimeException e) {
            permission = 0;
        }
    }

    /** True when the user may create groups (permission 1). */
    public boolean hadPermission() {
        return permission == 1;
    }
}
