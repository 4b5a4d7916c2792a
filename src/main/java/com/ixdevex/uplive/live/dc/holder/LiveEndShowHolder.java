package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The host's live-end screen under the name LiveShowDc builds it by; see LiveEndHolder. */
public class LiveEndShowHolder extends LiveEndHolder {
    public LiveEndShowHolder(LiveManager manager) {
        super(manager);
    }
}
