package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's widget holder (created by LiveRoomBase.createHolders). */
public class LiveWidgetHolder extends BaseLiveHolder {
    public LiveWidgetHolder(LiveManager manager) {
        super(manager);
    }
}
