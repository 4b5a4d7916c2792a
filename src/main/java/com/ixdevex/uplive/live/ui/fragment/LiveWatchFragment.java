package com.ixdevex.uplive.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.model.db.LiveListModel;

import unnamed.OnLiveEndListener;

/** The page of the watch screen: builds the viewer's room manager for the room on screen; liveEndListener hears when its live ends. */
public class LiveWatchFragment extends BaseFragment {
    private LiveListModel room;
    private ListModel rooms;
    private OnLiveEndListener liveEndListener;

    public static LiveWatchFragment newInstance(LiveListModel room, ListModel rooms, OnLiveEndListener liveEndListener) {
        LiveWatchFragment fragment = new LiveWatchFragment();
        fragment.room = room;
        fragment.rooms = rooms;
        fragment.liveEndListener = liveEndListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (manager == null && room != null) {
            manager = new LiveWatchManager(this, inflater, container, room, rooms);
            ((LiveWatchManager) manager).setManagerListener(liveEndListener);
            // The first room is entered as the later ones are (setRoomData: into-room request, play url, seats).
            ((LiveWatchManager) manager).setRoomData(room);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public LiveWatchManager getWatchManager() {
        return (LiveWatchManager) manager;
    }
}
