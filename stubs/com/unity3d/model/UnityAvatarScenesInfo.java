// Stand-in for the maker's Unity scene module (the Unity engine is not rebuilt here): an avatar scene of one user.
package com.unity3d.model;

public class UnityAvatarScenesInfo extends UnityScenesInfo {
    private long userId;
    private byte[] avatarData;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public byte[] getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(byte[] avatarData) {
        this.avatarData = avatarData;
    }
}
