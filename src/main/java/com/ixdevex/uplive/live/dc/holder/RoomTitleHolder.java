package com.ixdevex.uplive.live.dc.holder;

import android.widget.TextView;

import unnamed.LiveManager;

/**
 * Room title shown in the bottom bar; refresh re-reads it from the room info.
 */
public class RoomTitleHolder extends BaseLiveHolder {

    public RoomTitleHolder(LiveManager manager) {
        super(manager);
    }

    public void refresh() {
        if (rootView instanceof TextView && roomInfo != null) {
            ((TextView) rootView).setText(roomInfo.getRoomTitle());
        }
    }
}
