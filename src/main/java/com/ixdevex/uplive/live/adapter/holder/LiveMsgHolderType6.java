package com.ixdevex.uplive.live.adapter.holder;

import unnamed.LiveManager;

/** A room message of type 6, shown as the sender's name and the text. */
public class LiveMsgHolderType6 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType6(LiveManager manager) {
        super(manager);
    }
}
