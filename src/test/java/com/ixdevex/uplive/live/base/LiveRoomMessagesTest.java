package com.ixdevex.uplive.live.base;

import static com.ixdevex.uplive.live.LiveRoomRun.diamonds;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

    /** Lina buys a gift for the room's anchor from her own phone (the API with her token). */
    private static ResultResponse.Result linaBuys(long giftId, int amount) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(TestUPApplication.api.baseUrl() + "/mall/mall/gift/send").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("userToken", "phone-" + LINA);
        try (OutputStream out = http.getOutputStream()) {
            MallGiftSend.Request.newBuilder().setGiftId((int) giftId).setAmount(amount).setRoomId((int) ROOM).setRid(100002L).build().writeTo(out);
        }
        return ResultResponse.Result.parseFrom(http.getInputStream());
    }

    @Test
    public void aGiftAnotherViewerBuysReachesTheRoomAsAGiftMessage() throws Exception {
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(ROOM);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, linaBuys(1002L, 2).getCode());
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
    public void aLikeFromAnotherViewerShowsInTheRoom() throws Exception {
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(ROOM);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            LiveRoomRun.say(lina, ROOM, 9, ConnectorUser.UserLikeRequest.newBuilder().setIsFirst(true).build());
            // the first like of a user is written into the room's messages (room kind 2)
            AppRun.idleUntil("Lina's like in the room's messages", () -> linesFrom(root, "Lina") == 1);
        }
    }
}
