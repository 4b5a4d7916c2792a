package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The room's treasure box (LiveRoomBase.handleBoxProgressMsg / handleBoxTakeMsg): the chat room's system notices
 * of a box filling up (kind 32) and of a box taken (kind 33) reach the room's messages and the taker; a red packet sent in
 * the room (user kind 36, LiveRoomBase.handleNewRedPackMessage) is posted to its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomBoxTest {

    private static final long ROOM = 700001L;

    /** A system notice of the given kind from the server to the room (chat-room type 20), sent as from the user. */
    private static void notice(long uid, int kind, String extJson) {
        TestUPApplication.sockets.pushToRoom(ROOM, Message.GMessage.newBuilder().setType(20).setRoomId(ROOM).setSId(uid)
                .setUserInfo(LiveRoomRun.userInfo(uid))
                .setExtenseBody(ConnectorSystem.SystemNotice.newBuilder().setSnType(kind).setExtJson(extJson).build().toByteString()).build());
    }

    private static int lines(View root, String text) {
        return LiveRoomRun.count(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    @Test
    public void aFullBoxIsAnnouncedWithItsWaitInTheRoomsMessages() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        View root = activity.getWindow().getDecorView();
        // the box fills on, not full yet: nothing to announce; then it is full, to open in 30 s
        notice(100002L, 32, "{\"currentFullCount\":0,\"waitTime\":45}");
        notice(100002L, 32, "{\"currentFullCount\":1,\"waitTime\":30}");
        String full = activity.getString(R.string.box_show_message, "30");
        AppRun.idleUntil("the full box in the room's messages", () -> lines(root, full) == 1);
        assertEquals(0, lines(root, activity.getString(R.string.box_show_message, "45")));
    }

    @Test
    public void theViewerTakingTheBoxIsToldHerPrize() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        // Asha (the viewer) took the box: 50 coins
        notice(100001L, 33, "{\"giftId\":1,\"num\":50,\"giftType\":1}");
        String prize = activity.getString(R.string.box_take_message, activity.getString(R.string.share_pack_ucoin), 50);
        AppRun.idleUntil("the prize toast", () -> ShadowToast.showedToast(prize));
    }

    @Test
    public void aRedPacketSentInTheRoomIsPostedToItsMessages() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        View root = activity.getWindow().getDecorView();
        // Omar's red packet of Hearts (a gift-type packet, kind 36) as the chat room passes it on
        TestUPApplication.sockets.pushToRoom(ROOM, Message.GMessage.newBuilder().setType(10).setMType(36).setRoomId(ROOM).setSId(100004L)
                .setUserInfo(LiveRoomRun.userInfo(100004L))
                .setExtenseBody(UserRedpacketMsg.UserRedpacket.newBuilder().setGiftId(1002).setGiftType(1).setGiftoAmount(5).setTransactionId("rp-1").build().toByteString()).build());
        AppRun.idleUntil("the packet in the room's messages", () -> LiveRoomRun.text(root, "Omar: ") != null);
    }
}
