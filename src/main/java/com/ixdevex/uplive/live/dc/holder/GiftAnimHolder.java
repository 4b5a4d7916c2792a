package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's gift animation holder slot in LiveRoomBase's holder list. */
public class GiftAnimHolder extends BaseLiveHolder {
    public GiftAnimHolder(LiveManager manager) {
        super(manager);
    }
}
