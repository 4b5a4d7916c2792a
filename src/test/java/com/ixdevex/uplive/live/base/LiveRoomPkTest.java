package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PK in the room (LiveRoomBase.onPkMessage): the server's PK messages (room kind 6, a MultiliveMsg with the PK as
 * JSON) start, refresh and end the room's PK. The PK stream itself goes to the Zego stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPkTest {

    private static final long ROOM = 700001L;

    private static void pkMessage(int type, String content) {
        TestUPApplication.sockets.pushToRoom(ROOM, 10, 6, ConnectorSystem.MultiliveMsg.newBuilder().setType(type).setContent(content).build());
    }

    private static String pk(String uuid, long pkLeftTime) {
        return "{\"pkUuid\":\"" + uuid + "\",\"pkLeftTime\":" + pkLeftTime + ",\"pkModel\":1,"
                + "\"hostInfo\":{\"uid\":100002,\"username\":\"Ravi\"},\"zHostInfo\":{\"uid\":100004,\"username\":\"Omar\"}}";
    }

    private static LiveRoomBase openPk() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomBase room = LiveRoomRun.room(activity);
        pkMessage(50, pk("pk-1", 300000));
        AppRun.idleUntil("the PK started", room::isPking);
        return room;
    }

    @Test
    public void aPkStartsWithTheOpponentAndEndsWithItsFinish() throws InterruptedException {
        LiveRoomBase room = openPk();
        // Ravi's room fights Omar: the anchor's side and the opponent as the start message names them
        assertEquals("pk-1", room.pkModel.getUuid());
        assertEquals("Omar", room.pkModel.getPkWithUserinfo().getUsername());
        assertEquals(100004L, room.pkModel.getPkWithUid());
        // the punishment's end with nothing left on the clocks ends it
        pkMessage(70, pk("pk-1", 0));
        AppRun.idleUntil("the PK ended", () -> !room.isPking());
    }

    @Test
    public void aMessageOfAnotherPkIsIgnored() throws InterruptedException {
        LiveRoomBase room = openPk();
        pkMessage(70, pk("pk-2", 0));
        pkMessage(70, pk("pk-1", 120000));
        // this PK's state with time left is taken (its clock), the other PK's end is not
        AppRun.idleUntil("the PK refreshed", () -> room.pkModel.getPkLeftTime() == 120000L);
        assertTrue(room.isPking());
        assertEquals("pk-1", room.pkModel.getUuid());
    }
}
