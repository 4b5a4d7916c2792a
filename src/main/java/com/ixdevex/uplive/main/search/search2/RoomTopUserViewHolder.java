package com.ixdevex.uplive.main.search.search2;

import android.view.View;

import unnamed.LiveManager;

/** The top user's room above the search results: shown and opened as a found room is. */
public class RoomTopUserViewHolder extends SearchUserRoomHolder {

    public RoomTopUserViewHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }
}
