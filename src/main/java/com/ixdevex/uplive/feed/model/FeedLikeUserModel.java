package com.ixdevex.uplive.feed.model;

/** A user who liked a post (a row of a post's like list). */
public class FeedLikeUserModel implements java.io.Serializable {

    private long uid;
    private String userName;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
