package com.ixdevex.uplive.live.base;

import com.ixdevex.garuda.chatroom.proto.Constant;

/**
 * User helpers for room messages.
 */
public class LiveUserUtils {

    private LiveUserUtils() {
    }

    /** The user's nickname, or "" when there is no user. */
    public static String getUserName(Constant.UserInfo user) {
        return user == null ? "" : user.getUserName();
    }
}
