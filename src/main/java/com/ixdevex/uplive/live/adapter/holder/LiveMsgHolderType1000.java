package com.ixdevex.uplive.live.adapter.holder;

import unnamed.LiveManager;

/** A local room message (type 1000: added by the app itself, not the server), shown as its text. */
public class LiveMsgHolderType1000 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType1000(LiveManager manager) {
        super(manager);
    }

    /** Local messages have no sender: no name before the text. */
    @Override
    public String getText(int type) {
        return "";
    }
}
