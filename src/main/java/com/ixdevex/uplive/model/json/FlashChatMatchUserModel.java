/*
 * Serializable record of a matched user: avatar, distance text, gender, online flag, signature,
 * uid and username, each stored as given.
 */
package com.ixdevex.uplive.model.json;

/**
 * Flash chat match user model: the fields its callers read and set.
 */
public class FlashChatMatchUserModel implements java.io.Serializable {
    private String avatar;
    /**
     * Kept as a String; no distance is computed or formatted in this class.
     */
    private String distance;
    /**
     * Plain int with no range check; 0 until set.
     */
    private int gender;
    private boolean online;
    private String signature;
    /**
     * A plain long; 0 until setUid is called.
     */
    private long uid;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Named getOnline rather than isOnline; it returns the same field setOnline writes.
     */
    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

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

