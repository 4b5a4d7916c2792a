package com.ixdevex.uplive.model.json;

/**
 * Live list multi user info: the fields its callers read and set.
 */
public class LiveListMultiUserInfo implements java.io.Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}

