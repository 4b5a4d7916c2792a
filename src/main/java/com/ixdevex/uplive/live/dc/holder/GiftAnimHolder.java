package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's gift animation holder slot in LiveRoomBase's holder list. */
public class GiftAnimHolder extends BaseLiveHolder {
    /** The name shown with the gift being animated (manager message 2010). */
    private String giftName;

    public GiftAnimHolder(LiveManager manager) {
        super(manager);
    }

    public void updateGiftName(String giftName) {
        this.giftName = giftName;
    }
}
