package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

import unnamed.LiveManager;

/** The room's race lamp (site-wide scrolling notice): each system broadcast shown as a race lamp is queued in arrival order and shown in turn like the room's broadcast notices (BroadcastHolder); pollRaceLamp takes the oldest one off. */
public class LiveScreenHolder extends BroadcastHolder {
    public LiveScreenHolder(LiveManager manager) {
        super(manager);
    }

    public void showRaceLamp(ConnectorSystem.SystemBroadcast broadcast) {
        showBroadcastInfo(broadcast);
    }

    /** The oldest notice not taken yet, or null. */
    public String pollRaceLamp() {
        return pollBroadcast();
    }
}
