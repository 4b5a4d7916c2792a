package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * The bottom bar's list of user invite prompts: each invite notice (system notice 19, its JSON
 * read as UserInfo) joins the list once per user, newest first, at most MAX_INVITES, and shows as
 * a short prompt ("name: text").
 */
public class LiveUserInviteHolder extends BaseLiveHolder {
    static final int MAX_INVITES = 20;

    private final List<UserInfo> invites = new ArrayList<>();

    public LiveUserInviteHolder(LiveManager manager) {
        super(manager);
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        for (int i = 0; i < invites.size(); i++) {
            if (invites.get(i).uid == userInfo.uid) {
                invites.remove(i);
                break;
            }
        }
        invites.add(0, userInfo);
        while (invites.size() > MAX_INVITES) {
            invites.remove(invites.size() - 1);
        }
        if (!TextUtils.isEmpty(userInfo.content)) {
            getManager().showToastShort(TextUtils.isEmpty(userInfo.userName) ? userInfo.content : userInfo.userName + ": " + userInfo.content);
        }
    }

    public List<UserInfo> getInvites() {
        return invites;
    }

    /** One inviting user, as the invite notice's JSON gives it. */
    public static class UserInfo {
        public long uid;
        public String userName;
        public String avatar;
        public String content;
    }
}
