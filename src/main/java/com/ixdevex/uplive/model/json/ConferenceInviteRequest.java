package com.ixdevex.uplive.model.json;

/**
 * Conference invite request: the fields its callers read and set.
 */
public class ConferenceInviteRequest implements java.io.Serializable {
    private long cid;
    private String userInfo;
    private int gameFlag;

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public int getGameFlag() {
        return gameFlag;
    }
}

