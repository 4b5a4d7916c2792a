package com.ixdevex.uplive.live.wallpaper;

import com.ixdevex.uplive.live.base.LiveRoomBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.WallPaperItem;

/**
 * Host's room background picker: a pick loads the background url, reset restores the default.
 */
public class WallPaperMainDialog {
    private final LiveRoomBase room;
    private final LiveManager manager;
    private final List<WallPaperItem> items = new ArrayList<>();
    private OnWallPaperListener listener;

    public WallPaperMainDialog(LiveRoomBase room, LiveManager manager) {
        this.room = room;
        this.manager = manager;
    }

    public void setData(List<WallPaperItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setListener(OnWallPaperListener listener) {
        this.listener = listener;
    }

    /** Picks item i of the list. */
    public void select(int i) {
        if (listener != null && i >= 0 && i < items.size()) {
            listener.onSelected(items.get(i).getUrl());
        }
    }

    public void reset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    public interface OnWallPaperListener {
        void onSelected(String url);

        void onReset();
    }
}
