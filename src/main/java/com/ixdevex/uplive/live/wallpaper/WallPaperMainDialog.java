package com.ixdevex.uplive.live.wallpaper;

import com.ixdevex.uplive.live.base.LiveRoomBase;

import java.util.ArrayList;
import java.util.List;

import com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel;

import unnamed.LiveManager;

/**
 * Host's room background picker: a pick loads the background url, reset restores the default.
 */
public class WallPaperMainDialog {
    private final LiveRoomBase room;
    private final LiveManager manager;
    private final List<LiveWallPaperModel> items = new ArrayList<>();
    private OnWallPaperListener listener;

    public WallPaperMainDialog(LiveRoomBase room, LiveManager manager) {
        this.room = room;
        this.manager = manager;
    }

    public void setData(List<LiveWallPaperModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setListener(OnWallPaperListener listener) {
        this.listener = listener;
    }

    /** Picks background i of the list; only a free one or one bought and not expired is applied. */
    public void select(int i) {
        if (listener != null && i >= 0 && i < items.size() && items.get(i).isCanUse()) {
            listener.onSelected(items.get(i).getPaperImgUrl());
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
