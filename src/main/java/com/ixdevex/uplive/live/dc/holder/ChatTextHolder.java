package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The room's chat input under the name the translate switch reaches it by; all of it is in LiveChatInputHolder. */
public class ChatTextHolder extends LiveChatInputHolder {
    public ChatTextHolder(LiveManager manager) {
        super(manager);
    }
}
