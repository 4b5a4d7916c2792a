package com.ixdevex.uplive.live.adapter.holder;

import unnamed.LiveManager;

/** A user's chat text in the room (message type 0): the sender's name and the text. */
public class LiveMsgHolderType0 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType0(LiveManager manager) {
        super(manager);
    }
}
