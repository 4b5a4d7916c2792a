package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.LiveManager;

/** The room's broadcast notices: each system broadcast is queued in arrival order, oldest first, and taken off with pollBroadcast. */
public class BroadcastHolder extends BaseLiveHolder {
    private final Queue<String> pending = new ArrayDeque<>();

    public BroadcastHolder(LiveManager manager) {
        super(manager);
    }

    public void showBroadcastInfo(ConnectorSystem.SystemBroadcast broadcast) {
        if (broadcast != null && broadcast.getContent() != null && !broadcast.getContent().isEmpty()) {
            pending.add(broadcast.getContent());
        }
    }

    /** The oldest notice not taken yet, or null. */
    public String pollBroadcast() {
        return pending.poll();
    }
}
