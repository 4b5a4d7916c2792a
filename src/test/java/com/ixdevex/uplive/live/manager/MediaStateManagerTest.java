/*
 * Tests MediaStateManager's answer to a camera request. It builds the manager on a recording Room
 * plus the data center of a really watched room, and feeds it a multilive message asking for
 * video. The test then accepts the dialog that appears and reads back the request the manager sent
 * to its Room. Room copies every message it is handed into got, so the 2087 request can be
 * inspected once the main looper has run.
 */
package com.ixdevex.uplive.live.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.proto.RoomResponseMultiliveStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * The co-host's media switches (MediaStateManager; the room's data center that owns it is not in the code):
 * the host turning a co-host's camera on asks him, and his answer goes to the room as 2087.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStateManagerTest {

    /**
     * Overrides handleMessage to record instead of act. Message.obtain(msg) copies each message,
     * because the looper recycles the original after dispatch.
     */
    static class Room extends LiveManager {
        final List<Message> got = new ArrayList<>();

        Room(com.ixdevex.base.BaseActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    }

    @Test
    public void aCoHostAcceptsTheHostsCameraInvite() throws InterruptedException {
        // watch supplies a live context and watchDc. The Room passed as owner is separate from the
        // watched room's own manager, so got sees only messages sent to this Room.
        LiveWatchManager watch = LiveWatchManagerTest.watch(100001L);
        Room room = new Room(watch.getContext());
        MediaStateManager media = new MediaStateManager(room, watch.watchDc);
        ConnectorSystem.MultiliveMsg invite = ConnectorSystem.MultiliveMsg.newBuilder()
                .setUserInfo(Constant.UserInfo.newBuilder().setUId(100001L).setUserName("Asha"))
                .setContent("{\"videoFlag\":1}").build();
        // The request comes from user 100001 with videoFlag 1 in its JSON content. The second
        // argument is co-host 100002, whose uid the answer carries back as cid.
        media.updateVideoOrVoiceSwitch(invite, Constant.UserInfo.newBuilder().setUId(100002L).setUserName("Ravi").build());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before got is searched.
        // findFirst().get() fails the test with NoSuchElementException if no 2087 message arrived.
        shadowOf(Looper.getMainLooper()).idle();
        Message answer = room.got.stream().filter(m -> m.what == 2087).findFirst().get();
        RoomResponseMultiliveStatus.Request request = (RoomResponseMultiliveStatus.Request) answer.obj;
        assertTrue(request.getAgreeFlag());
        assertEquals(1, request.getVideoFlag());
        assertEquals(100002L, request.getCid());
    }
}
