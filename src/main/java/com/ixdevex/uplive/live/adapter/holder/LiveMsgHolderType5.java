package com.ixdevex.uplive.live.adapter.holder;

import unnamed.LiveManager;

/** A room message of type 5, shown as the sender's name and the text. */
public class LiveMsgHolderType5 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType5(LiveManager manager) {
        super(manager);
    }
}
