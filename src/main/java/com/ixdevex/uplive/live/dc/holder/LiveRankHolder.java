package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's rank holder (created by LiveRoomBase.createHolders). */
public class LiveRankHolder extends BaseLiveHolder {
    public LiveRankHolder(LiveManager manager) {
        super(manager);
    }
}
