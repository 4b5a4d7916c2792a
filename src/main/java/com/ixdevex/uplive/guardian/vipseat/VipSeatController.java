package com.ixdevex.uplive.guardian.vipseat;

import unnamed.LiveManager;

/** The room's guardian seats under the name LiveRoomBase builds them by; see VipSeatManager. */
public class VipSeatController extends VipSeatHolder {
    public VipSeatController(LiveManager manager) {
        super(manager);
    }
}
