package com.ixdevex.uplive.model.json;

/**
 * Pk user info: the fields its callers read and set.
 */
public class PkUserInfo {
    private long uid;
    private String username;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

