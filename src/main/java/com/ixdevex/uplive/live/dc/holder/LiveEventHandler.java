package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveEventListener;

/** Passes the room's events on to the bottom bar's room popup once it is bound. */
public class LiveEventHandler {
    private LiveEventListener roomPop;

    public void bindRoomPop(LiveEventListener roomPop) {
        this.roomPop = roomPop;
    }
}
