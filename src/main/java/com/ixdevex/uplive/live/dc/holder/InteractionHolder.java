package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The host's game/interaction popup under the name the bottom bar builds it by; all of it is in GamePopupHolder. */
public class InteractionHolder extends GamePopupHolder {
    public InteractionHolder(LiveManager manager) {
        super(manager);
    }
}
