package com.ixdevex.uplive.live.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SocketClient;
import standin.SocketStandIn;

import unnamed.IntentUtil;

/**
 * The live room's chat room on the socket stand-in: a signed-in viewer who opens a seeded room
 * registers in it, and a chat line goes from the viewer to another phone in the room and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private static final long ROOM = 700001L;
    private static final long ANCHOR = 100002L;
    private static final long VIEWER = 100001L;
    private static final long OTHER = 100003L;

    /** The viewer's room, opened as the live list's row opens it (IntentUtil.startLiveRoom with the row's LiveListModel). */
    private Activity openRoom() throws InterruptedException {
        AppRun.signIn();
        LiveListModel row = new LiveListModel();
        row.setRoomId(ROOM);
        row.setUid(ANCHOR);
        IntentUtil.startLiveRoom(RuntimeEnvironment.getApplication(), row, null);
        Activity room = AppRun.open(AppRun.awaitStart());
        SocketStandIn sockets = TestUPApplication.sockets;
        AppRun.idleUntil("the viewer in the chat room", () -> sockets.roomUsers(ROOM).stream().anyMatch(u -> u.getUId() == VIEWER));
        return room;
    }

    /** Another user's phone in the same room: signed in (a token on the user, as its login stores it), registered with the app's framing. */
    private SocketClient<Message.GMessage> otherPhone() throws Exception {
        SocketStandIn sockets = TestUPApplication.sockets;
        synchronized (TestUPApplication.api) {
            for (com.google.gson.JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                JsonObject u = user.getAsJsonObject();
                if (u.get("uid").getAsLong() == OTHER) u.addProperty("userToken", "lina-phone");
            }
        }
        SocketClient<Message.GMessage> phone = new SocketClient<>(sockets.roomPort(), Message.GMessage.parser());
        phone.send(Message.GMessage.newBuilder().setType(1).setSId(OTHER).setRoomId(ROOM)
                .setUserInfo(Constant.UserInfo.newBuilder().setUId(OTHER).setUserName("Lina"))
                .setExtenseBody(PresenceRegister.RegisterRequest.newBuilder().setUserToken("lina-phone")
                        .setM1(sockets.issueRoomM1(ROOM, OTHER)).build().toByteString())
                .build());
        phone.await("the register ack", m -> m.getType() == 1);
        return phone;
    }

    private static boolean shows(View view, String text) {
        return AppRun.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    @Test
    public void chatLineReachesTheRoomAndComesBack() throws Exception {
        Activity room = openRoom();
        try (SocketClient<Message.GMessage> phone = otherPhone()) {
            // the viewer types a line in the room's chat input and sends it
            room.findViewById(R.id.btnChat).performClick();
            AppRun.idleUntil("the chat input", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((EditText) AppRun.find(input.getContentView(), v -> v instanceof EditText)).setText("Hello from Asha");
            AppRun.find(input.getContentView(), v -> v instanceof Button).performClick();

            // the other phone in the room gets it as the server passes it on, from the viewer
            Message.GMessage line = phone.await("the viewer's line", m -> m.getType() == 10 && m.getMType() == 0);
            ConnectorUser.UserResponse text = ConnectorUser.UserResponse.parseFrom(line.getExtenseBody());
            assertEquals("Hello from Asha", text.getUReq(0).getContent());
            assertEquals(VIEWER, line.getSId());
            AppRun.idleUntil("the viewer's line in the room's messages", () -> shows(room.getWindow().getDecorView(), "Hello from Asha"));

            // a line from the other phone comes into the viewer's message list
            phone.send(Message.GMessage.newBuilder().setType(10).setMType(0).setRoomId(ROOM)
                    .setExtenseBody(ConnectorUser.UserRequest.newBuilder().setContent("Hi Asha, Lina here").build().toByteString()).build());
            AppRun.idleUntil("Lina's line in the room's messages", () -> shows(room.getWindow().getDecorView(), "Hi Asha, Lina here"));
        }
        assertNotNull(room);
    }

    @Test
    public void theRoomIsToldTheViewerCameIn() throws Exception {
        try (SocketClient<Message.GMessage> phone = otherPhone()) {
            openRoom();
            Message.GMessage in = phone.await("the viewer's entry", m -> m.getType() == 15 && m.getSId() == VIEWER);
            ConnectorSystem.SystemUser user = ConnectorSystem.SystemUserBroadcast.parseFrom(in.getExtenseBody()).getSystemUsers(0);
            assertEquals(VIEWER, user.getUserInfo().getUId());
            assertEquals("Asha", user.getUserInfo().getUserName());
        }
    }

    @Test
    public void aStaleM1IsRenewed() throws Exception {
        openRoom();
        SocketStandIn sockets = TestUPApplication.sockets;
        // the chat-room server restarts: the viewer's link drops and the room's M1 is no longer known
        sockets.restartRooms();
        // the room reconnects, is told its M1 is invalid, asks the API for a new one and registers with it
        AppRun.idleUntil("the viewer back in the chat room", () -> sockets.roomUsers(ROOM).stream().anyMatch(u -> u.getUId() == VIEWER));
        assertTrue(TestUPApplication.api.calls().contains("/room/room/normal/m/get"));
    }
}
