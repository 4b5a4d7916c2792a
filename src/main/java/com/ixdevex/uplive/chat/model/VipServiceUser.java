/*
 * Holds just one account's uid, a primitive long that defaults to 0.
 */
package com.ixdevex.uplive.chat.model;

/**
 * A VIP customer-service account.
 */
public class VipServiceUser {

    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
