package com.ixdevex.uplive.live.adapter.holder;

import unnamed.LiveManager;

/** A room message of type 12, shown as the sender's name and the text. */
public class LiveMsgHolderType12 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType12(LiveManager manager) {
        super(manager);
    }
}
