package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.uplive.live.base.LiveRoomBase;

import unnamed.LiveManager;

/** The room's message list holder, bound to its room (created by LiveRoomBase.createHolders). */
public class LiveMsgListHolder extends BaseLiveHolder {
    private final LiveRoomBase room;

    public LiveMsgListHolder(LiveManager manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    public LiveRoomBase getRoom() {
        return room;
    }

    /** The chat area above the list grew or shrank (expand/close toggle): lay the list out again. */
    public void onMsgHeightChanged() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }
}
