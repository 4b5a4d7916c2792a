package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The bottom bar's chat holder under the name its field uses; all of it is in ChatHolder. */
public class LiveChatHolder extends ChatHolder {
    public LiveChatHolder(LiveManager manager) {
        super(manager);
    }
}
