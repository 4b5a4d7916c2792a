package com.ixdevex.uplive.chat.model.event;

/** Posted when a user's stored profile was updated. */
public class UserInfoUpdateEvent {
    private final Object userInfo;

    public UserInfoUpdateEvent(Object userInfo) {
        this.userInfo = userInfo;
    }

    public Object getUserInfo() {
        return userInfo;
    }
}
