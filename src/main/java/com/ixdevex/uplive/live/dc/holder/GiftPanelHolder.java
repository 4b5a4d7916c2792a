package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The gift panel the bottom bar hands to its gift holder (setGiftPanel). */
public class GiftPanelHolder extends BaseLiveHolder {
    public GiftPanelHolder(LiveManager manager) {
        super(manager);
    }
}
