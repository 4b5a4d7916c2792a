package com.ixdevex.ppnio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IntentUtil;

/**
 * The chat room's keep-alive (ChatRoomPinger on ConnectionManager, the link the live room's ChatRoomManager
 * opens): a viewer in a room sends the room's heartbeat again every 5 s, with the time it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void viewersLinkSendsTheRoomsHeartbeatEveryFiveSeconds() throws InterruptedException {
        AppRun.signIn();
        LiveListModel row = new LiveListModel();
        row.setRoomId(700001L);
        row.setUid(100002L);
        long entered = System.currentTimeMillis();
        IntentUtil.startLiveRoom(RuntimeEnvironment.getApplication(), row, null);
        Activity room = AppRun.open(AppRun.awaitStart());
        AppRun.idleUntil("the viewer in the chat room", () -> TestUPApplication.sockets.roomUsers(700001L).stream().anyMatch(u -> u.getUId() == 100001L));
        AppRun.idleUntil("a heartbeat from the room", () -> !TestUPApplication.sockets.roomHeartbeats(700001L).isEmpty());
        Message.GMessage ping = TestUPApplication.sockets.roomHeartbeats(700001L).get(0);
        assertEquals(100001L, ping.getSId());
        assertEquals(700001L, ping.getRoomId());
        // the first ping goes 5 s after the link came up, stamped when it is sent
        assertTrue(ping.getSendTime() - entered >= 5000);
        room.finish();
    }
}
