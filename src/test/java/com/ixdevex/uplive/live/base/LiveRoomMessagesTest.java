package com.ixdevex.uplive.live.base;

import static com.ixdevex.uplive.live.LiveRoomRun.diamonds;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SocketClient;

/** The room's chat-room messages (LiveRoomBase.onReceiveMsg): what other users in the room do reaches the viewer's room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMessagesTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;

    private static int linesFrom(View root, String name) {
        return LiveRoomRun.count(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(name + ": "));
    }

    @Test
    public void aGiftAnotherViewerBuysReachesTheRoomAsAGiftMessage() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomRun.awaitGiftList(activity);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1002).setAmount(2).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            assertEquals(100L, diamonds(LINA));
            // The chat room carries it to everyone as a user gift (socket kind 2) from Lina...
            Message.GMessage gift = lina.await("the gift in the chat room", m -> m.getType() == 10 && m.getMType() == 2);
            ConnectorUser.UserGift body = ConnectorUser.UserGift.parseFrom(gift.getExtenseBody());
            assertEquals("Heart", body.getGiftName());
            assertEquals(2L, body.getGiftAmount());
            assertEquals(LINA, gift.getSId());
            // ...and the viewer's room takes it as a gift message (room kind 1) into its messages, under her name.
            AppRun.idleUntil("Lina's gift in the room's messages", () -> linesFrom(root, "Lina") == 1);
        }
    }

    @Test
    public void theTopBarCountsTheViewersInTheRoom() throws Exception {
        // Lina is in the room's chat room when Asha comes in: its register reply counts the two of them
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
            TextView count = activity.findViewById(R.id.onLineNumTv);
            AppRun.idleUntil("two viewers in the top bar", () -> "2".equals(count.getText().toString()));
        }
    }

    @Test
    public void aLikeFromAnotherViewerShowsInTheRoom() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            LiveRoomRun.say(lina, ROOM, 9, ConnectorUser.UserLikeRequest.newBuilder().setIsFirst(true).build());
            // the first like of a user is written into the room's messages (room kind 2)
            AppRun.idleUntil("Lina's like in the room's messages", () -> linesFrom(root, "Lina") == 1);
        }
    }
}
