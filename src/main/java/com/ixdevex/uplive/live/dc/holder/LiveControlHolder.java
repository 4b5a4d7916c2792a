package com.ixdevex.uplive.live.dc.holder;

import android.view.View;

import unnamed.LiveManager;

/** The room's control holder on the room's root view (created by LiveRoomBase.createHolders). */
public class LiveControlHolder extends BaseLiveHolder {
    public LiveControlHolder(LiveManager manager, View rootView) {
        super(manager);
        this.rootView = rootView;
    }
}
