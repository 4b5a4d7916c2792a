package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's task holder (created by LiveRoomBase.createHolders). */
public class LiveTaskHolder extends BaseLiveHolder {
    public LiveTaskHolder(LiveManager manager) {
        super(manager);
    }
}
