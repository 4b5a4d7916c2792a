package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/** The rooms a viewer can move through in the watch screen, and which one is on screen. */
public class ListModel {
    private final List<LiveListModel> rooms = new ArrayList<>();
    private int current;

    public ListModel(List<LiveListModel> rooms, int current) {
        if (rooms != null) {
            this.rooms.addAll(rooms);
        }
        this.current = Math.max(0, Math.min(current, this.rooms.size() - 1));
    }

    public int getCount() {
        return rooms.size();
    }

    public LiveListModel getCurrent() {
        return rooms.isEmpty() ? null : rooms.get(current);
    }

    /** Moves to the next room, after the last back to the first; null when there is none. */
    public LiveListModel next() {
        if (rooms.isEmpty()) {
            return null;
        }
        current = (current + 1) % rooms.size();
        return rooms.get(current);
    }
}
