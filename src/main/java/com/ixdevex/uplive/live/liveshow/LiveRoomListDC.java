package com.ixdevex.uplive.live.liveshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.live.model.LiveEndEvent;
import com.ixdevex.uplive.live.model.event.LiveEndRemoveEvent;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchFragment;
import com.ixdevex.uplive.live.utils.LiveWatchTimeUtils;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.LiveManager;
import unnamed.OnLiveEndListener;
import unnamed.ScrollToNextEvent;
import unnamed.UtilsKt;

/**
 * The watch screen's content: the page of the room on screen (LiveWatchFragment) over the list
 * of rooms the viewer can move through. The room comes from the screen's "roominfo" extra (or the
 * saved state); ScrollToNextEvent moves the same room manager to the next room. When the room's
 * live ends, the live lists drop it and what was opened over it closes.
 */
public class LiveRoomListDC extends BaseItemHolder implements OnLiveEndListener {
    public static final String KEY_ROOM = "roominfo";
    private final ListModel rooms;
    private LiveWatchFragment fragment;

    public LiveRoomListDC(ViewGroup parentView, LiveManager manager, LayoutInflater inflater, ListModel listModel, Bundle savedInstanceState) {
        super(manager, inflater, parentView);
        BaseActivity activity = manager.getContext();
        Object room = savedInstanceState != null ? savedInstanceState.get(KEY_ROOM) : null;
        if (!(room instanceof LiveListModel) && activity.getIntent().getExtras() != null) {
            room = activity.getIntent().getExtras().get(KEY_ROOM);
        }
        rooms = listModel != null ? listModel
                : new ListModel(room instanceof LiveListModel ? Collections.singletonList((LiveListModel) room) : null, 0);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        view = container;
        parentView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (rooms.getCurrent() != null) {
            fragment = LiveWatchFragment.newInstance(rooms.getCurrent(), rooms, this);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    public void bindData() {
    }

    public LiveListModel getLiveListModel() {
        return rooms.getCurrent();
    }

    public LiveWatchManager getWatchManager() {
        return fragment != null ? fragment.getWatchManager() : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToNextEvent event) {
        LiveWatchManager watchManager = getWatchManager();
        if (watchManager != null && rooms.getCount() > 1) {
            LiveWatchTimeUtils.onSlideRoom();
            watchManager.setRoomData(rooms.next());
        }
    }

    /** The room refused the viewer (VIP or country limit) and he chose to see other rooms: the next room, or the exit. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UtilsKt event) {
        LiveWatchManager watchManager = getWatchManager();
        if (watchManager != null) {
            watchManager.exitOrSkip();
        }
    }

    @Override
    public void onLiveEnd(LiveListModel liveListModel) {
        EventBusUtils.post(new LiveEndRemoveEvent(liveListModel));
        EventBusUtils.post(new LiveEndEvent());
    }

    public void saveState(Bundle outState) {
        if (rooms.getCurrent() != null) {
            outState.putParcelable(KEY_ROOM, rooms.getCurrent());
        }
    }

    public void release() {
        EventBusUtils.unregister(this);
    }
}
