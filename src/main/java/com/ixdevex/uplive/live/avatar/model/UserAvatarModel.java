/*
 * A plain data holder with getters and setters and no logic. Setters neither check nor copy, so an
 * array or SparseArray passed in is the same object the getters later hand out, and changes made
 * through either side are seen by both.
 */
package com.ixdevex.uplive.live.avatar.model;

import android.util.SparseArray;

/** A user's avatar: sex, height, the engine's customisation bytes, the props worn (by item type) and the cover picture. */
public class UserAvatarModel {
    private long userId;
    /**
     * Starts at 1 until setAvatarSex changes it; no range is checked.
     */
    private int avatarSex = 1;
    /**
     * Starts at 0.95; any double is accepted.
     */
    private double avatarHeight = 0.95;
    /**
     * Starts as an empty array, so its length reads 0 before setAvatarData is called;
     * setAvatarData(null) can still make it null.
     */
    private byte[] avatarData = new byte[0];
    private String coverUrl;
    private boolean hasBeenSetAvatar;
    /**
     * Null until setPropsItemModels is called, so callers of getPropsItemModels must allow for
     * null.
     */
    private SparseArray<AvatarPropsItemModel> propsItemModels;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getAvatarSex() {
        return avatarSex;
    }

    public void setAvatarSex(int avatarSex) {
        this.avatarSex = avatarSex;
    }

    public double getAvatarHeight() {
        return avatarHeight;
    }

    public void setAvatarHeight(double avatarHeight) {
        this.avatarHeight = avatarHeight;
    }

    public byte[] getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(byte[] avatarData) {
        this.avatarData = avatarData;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean getHasBeenSetAvatar() {
        return hasBeenSetAvatar;
    }

    public void setHasBeenSetAvatar(boolean hasBeenSetAvatar) {
        this.hasBeenSetAvatar = hasBeenSetAvatar;
    }

    public SparseArray<AvatarPropsItemModel> getPropsItemModels() {
        return propsItemModels;
    }

    public void setPropsItemModels(SparseArray<AvatarPropsItemModel> propsItemModels) {
        this.propsItemModels = propsItemModels;
    }
}
