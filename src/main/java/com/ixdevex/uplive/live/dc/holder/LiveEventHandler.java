package com.ixdevex.uplive.live.dc.holder;

import unnamed.IconView;

/** Passes the room's events on to the bottom bar's room popup (its wait-list button) once it is bound. */
public class LiveEventHandler {
    private IconView roomPop;

    public void bindRoomPop(IconView roomPop) {
        this.roomPop = roomPop;
    }
}
