package com.ixdevex.uplive.chat.model;

/**
 * The JSON of a "came in through a share" room notice: userName entered through sharedUserName's
 * share.
 */
public class ShareIntoModel {

    private String userName;
    private String sharedUserName;

    public String getUserName() {
        return userName;
    }

    public String getSharedUserName() {
        return sharedUserName;
    }
}
