package com.ixdevex.uplive.guardian.vipseat;

import unnamed.LiveManager;

/** The room's guardian seats under the name LiveRoomBase keeps them by; see VipSeatManager. */
public class VipSeatHolder extends VipSeatManager {
    public VipSeatHolder(LiveManager manager) {
        super(manager);
    }
}
