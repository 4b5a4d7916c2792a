/*
 * Checks two separate paths: a clickable join notice bound to ClickableJoinMsgHolder, once
 * refreshed, hands exactly one message to its room manager carrying the notice's extra, and the
 * start-live page turns a granted microphone result into a LiveAudioPermissionGranted event on the
 * default EventBus. The Room subclass only records the messages it handles, so the test reads what
 * the holder sent after idling the main looper.
 */
package com.ixdevex.uplive.live.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.adapter.holder.ClickableJoinMsgHolder;
import com.ixdevex.uplive.live.ui.LiveStartActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.LiveAudioPermissionGranted;
import unnamed.LiveManager;

/** The room's clickable join notices, and the start-live page's permission result. */
@RunWith(RobolectricTestRunner.class)
public class ClickableJoinMsgHolderTest {

    /** The room manager: it takes the messages the holder sends. */
    static class Room extends LiveManager {
        /**
         * Filled on the main thread by handleMessage; the test reads it only after idling the
         * looper.
         */
        final List<Message> got = new ArrayList<>();

        Room(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is copied because Android's Looper recycles a message once it has been
            // dispatched, which would clear what and obj before the asserts read them.
            got.add(Message.obtain(msg));
        }
    }

    @Test
    public void aJoinNoticeOpensItsJoinPage() {
        Room room = new Room(Robolectric.buildActivity(BaseActivity.class).setup().get());
        ClickableJoinMsgHolder holder = new ClickableJoinMsgHolder(room);
        ChatMessage notice = new ChatMessage();
        notice.setType(1004);
        notice.setMsgContent("Lina joined the fans club");
        notice.putExtra(9, "https://h5.appmain.example/fans/join");
        holder.bind(notice);
        holder.onRefresh();
        // Runs whatever the holder queued on the main looper, so the count below sees every
        // message sent by onRefresh.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, room.got.size());
        // The message must carry code 4075 and, as obj, the URL stored under extra key 9 of the
        // notice.
        assertEquals(4075, room.got.get(0).what);
        assertEquals("https://h5.appmain.example/fans/join", room.got.get(0).obj);
        // a club entry notice (53) is clickable but shows its text instead of being available for reply
        ChatMessage entry = new ChatMessage();
        entry.setType(53);
        entry.setMsgContent("Omar entered the club");
        // The same holder is rebound, so this also checks that binding a new message replaces the
        // state left by the first.
        holder.bind(entry);
        assertTrue(holder.isClickable());
        assertFalse(holder.isAvailable());
    }

    public static class Granted {
        boolean got;

        @Subscribe
        public void onEvent(LiveAudioPermissionGranted event) {
            got = true;
        }
    }

    @Test
    public void startLivePageTellsTheRoomTheMicIsGranted() {
        LiveStartActivity page = Robolectric.buildActivity(LiveStartActivity.class).setup().get();
        Granted granted = new Granted();
        // The default EventBus is shared by every test in the process, so the subscriber is
        // removed in finally even when the assert fails.
        EventBus.getDefault().register(granted);
        try {
            // The callback is called directly with a granted result, so no permission dialog is
            // involved; the flag is checked right after, which relies on the event reaching the
            // subscriber on the posting thread.
            page.onRequestPermissionsResult(LiveStartActivity.REQUEST_START_PERMISSION,
                    new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(granted.got);
        } finally {
            EventBus.getDefault().unregister(granted);
        }
    }
}
