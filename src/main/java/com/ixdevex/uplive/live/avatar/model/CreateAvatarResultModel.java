package com.ixdevex.uplive.live.avatar.model;

/** One avatar generated from a photo: its engine data, its preview picture and whether it has loaded. */
public class CreateAvatarResultModel {
    private byte[] avatarData = new byte[0];
    private String path;
    private boolean isLoadFinish;

    public byte[] getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(byte[] avatarData) {
        this.avatarData = avatarData;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLoadFinish() {
        return isLoadFinish;
    }

    public void setLoadFinish(boolean isLoadFinish) {
        this.isLoadFinish = isLoadFinish;
    }
}
