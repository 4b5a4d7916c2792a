package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/**
 * The bottom bar's "more" panel under the name it uses; the same thing as LiveMorePopup (whose log
 * tag is LiveMoreHolder).
 */
public class LiveMoreHolder extends LiveMorePopup {

    public LiveMoreHolder(LiveManager manager) {
        super(manager);
    }
}
