package com.ixdevex.uplive.main.search.search2;

import android.view.View;

import unnamed.LiveManager;

/** A room from the search history: shown and opened as a found room is. */
public class SearchHistoryRoomHolder extends SearchUserRoomHolder {

    public SearchHistoryRoomHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }
}
