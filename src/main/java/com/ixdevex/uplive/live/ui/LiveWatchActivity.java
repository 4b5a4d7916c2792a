package com.ixdevex.uplive.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.live.manager.LiveRoomListManager;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.model.db.LiveListModel;

/**
 * The viewer's live room screen. Started with the room in the "roominfo" extra (a LiveListModel
 * with at least uid and room id); the room list manager shows it and moves to other rooms.
 * Back goes to the room's holders first, then leaves the room (or shrinks it to the floating
 * window).
 */
public class LiveWatchActivity extends BaseUpActivity {
    private LiveRoomListManager roomListManager;

    /** Opens a room from its ids as text (IM jump links); userRoomHisId names an old live. */
    public static void start(Activity activity, String roomId, String uid, long userRoomHisId) {
        LiveListModel model = new LiveListModel();
        model.setRoomId(Long.parseLong(roomId));
        model.setUid(Long.parseLong(uid));
        model.setUserRoomHisId(userRoomHisId);
        Intent intent = new Intent(activity, LiveWatchActivity.class);
        intent.putExtra("roominfo", model);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        roomListManager = new LiveRoomListManager(container, this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomListManager != null) {
            roomListManager.saveState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        LiveWatchManager watchManager = roomListManager != null ? roomListManager.getLiveRoomListDC().getWatchManager() : null;
        if (watchManager == null) {
            super.onBackPressed();
        } else if (!watchManager.watchDc.handleBackPressed()) {
            watchManager.exitWithFloatWindow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (roomListManager != null) {
            roomListManager.destroy();
        }
    }
}
