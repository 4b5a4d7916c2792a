/*
 * Names the winner of a turn-table draw: the winner's uid, avatar and user name.
 */
package com.ixdevex.uplive.model.json;

/**
 * Turn table prize model: the fields its callers read and set.
 */
public class TurnTablePrizeModel implements java.io.Serializable {
    /**
     * Has a getter but no setter in this class, so it reads 0 unless the field is filled some
     * other way.
     */
    private long resultUid;
    private String avatar;
    private String userName;

    public long getResultUid() {
        return resultUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

