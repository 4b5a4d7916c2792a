package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's activity banner holder (created by LiveRoomBase.createHolders). */
public class ActivityBannerHolder extends BaseLiveHolder {
    public ActivityBannerHolder(LiveManager manager) {
        super(manager);
    }
}
