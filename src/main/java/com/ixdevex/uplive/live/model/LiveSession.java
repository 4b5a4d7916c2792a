package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.chat.contracts.friendslists.FriendListDialog;

/**
 * The room session as the share popup (FriendListPopup) sees it: the listener that fills the
 * popup's friend list once the popup has built it.
 */
public class LiveSession {

    public interface LiveModelListener {
        void bindFriendList(FriendListDialog dialog);
    }

    private LiveModelListener modelListener;

    public LiveModelListener getModelListener() {
        return modelListener;
    }

    public void setModelListener(LiveModelListener modelListener) {
        this.modelListener = modelListener;
    }
}
