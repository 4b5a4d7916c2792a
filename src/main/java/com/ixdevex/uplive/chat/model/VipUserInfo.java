package com.ixdevex.uplive.chat.model;

/**
 * A VIP user whose messages always reach the current user.
 */
public class VipUserInfo {

    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
