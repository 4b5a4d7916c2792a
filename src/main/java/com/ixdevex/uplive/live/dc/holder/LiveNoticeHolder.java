package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;

import unnamed.LiveManager;

/**
 * Keeps the room's notice: a notice change from the chat room (LiveRoomBase.handleNoticeChange)
 * replaces it, and the room reads it back with getNotice.
 */
public class LiveNoticeHolder extends BaseLiveHolder {
    private String notice;

    public LiveNoticeHolder(LiveManager manager) {
        super(manager);
    }

    public void updateNotice(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            this.notice = notice;
        }
    }

    public String getNotice() {
        return notice;
    }
}
