package com.ixdevex.uplive.live.dc.holder;

import unnamed.Logger;

/** The bottom bar's room session: the room type the show runs as, refreshed when the show starts. */
public class LiveSessionHolder {

    private int roomType;

    public void refreshRoom(int roomType, String reason) {
        Logger.d("LiveSessionHolder", "refreshRoom " + this.roomType + " -> " + roomType + " (" + reason + ")");
        this.roomType = roomType;
    }
}
