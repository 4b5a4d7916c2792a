package com.ixdevex.uplive.live.adapter.holder;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

import unnamed.LiveManager;

/** A system notice of the room (message type 45): like a local message, no sender name, the notice's own text. */
public class LiveMsgHolderType45 extends LiveMsgHolderType1000 {

    public LiveMsgHolderType45(LiveManager manager) {
        super(manager);
    }

    /** Notices of users that carry a label show it before the text. */
    @Override
    public CharSequence getMsgContent() {
        CharSequence text = super.getMsgContent();
        if (model != null && model.getProtoMessage() instanceof ConnectorSystem.SystemNotice) {
            String label = ((ConnectorSystem.SystemNotice) model.getProtoMessage()).getUserLabel();
            if (label != null && !label.isEmpty()) {
                return label + " " + text;
            }
        }
        return text;
    }
}
