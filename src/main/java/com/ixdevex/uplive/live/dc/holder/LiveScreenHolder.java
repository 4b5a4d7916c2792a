package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.LiveManager;

/** The room's race lamp (site-wide scrolling notice): each system broadcast shown as a race lamp is queued in arrival order, oldest first, and taken off with pollRaceLamp. */
public class LiveScreenHolder extends BaseLiveHolder {
    private final Queue<String> pending = new ArrayDeque<>();

    public LiveScreenHolder(LiveManager manager) {
        super(manager);
    }

    public void showRaceLamp(ConnectorSystem.SystemBroadcast broadcast) {
        if (broadcast != null && broadcast.getContent() != null && !broadcast.getContent().isEmpty()) {
            pending.add(broadcast.getContent());
        }
    }

    /** The oldest notice not taken yet, or null. */
    public String pollRaceLamp() {
        return pending.poll();
    }
}
