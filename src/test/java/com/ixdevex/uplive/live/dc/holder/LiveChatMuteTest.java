package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Mute notices in the room (LiveBottomHolder.onReceiveMessage, room kinds 4 and 31): the muted viewer's chat input. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatMuteTest {

    private static final long ROOM = 700001L;

    /** The server tells the room that the anchor (Ravi) muted Asha for 5 minutes, or lifted it (kind 31). */
    private static void broadcast(int kind, ConnectorUser.UserBroadcast body) {
        TestUPApplication.sockets.pushToRoom(ROOM, Message.GMessage.newBuilder().setType(10).setMType(kind).setRId(100001L)
                .setSId(100002L).setUserInfo(LiveRoomRun.userInfo(100002L)).setExtenseBody(body.toByteString()).build());
    }

    private static String alertText(String expected) throws InterruptedException {
        AppRun.idleUntil("the alert '" + expected + "'", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && LiveRoomRun.text(dialog.getWindow().getDecorView(), expected) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return expected;
    }

    @Test
    public void aMuteLocksTheChatInputUntilItIsLifted() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        broadcast(4, ConnectorUser.UserBroadcast.newBuilder().setEffectiveTime(300_000L).build());
        alertText(activity.getString(R.string.live_forbiden_hint).replace("%1$s", "Ravi").replace("%2$s", "5"));

        // muted: the chat button says so instead of opening the input
        LiveRoomRun.clickable(activity, R.id.btnChat).performClick();
        alertText(activity.getString(R.string.live_fobiden_hint));
        assertNull(LiveRoomRun.find(LiveRoomRun.popup(), v -> v instanceof EditText));

        // the ban runs out (ubConnector 1): the time-over notice, and the input opens again
        broadcast(31, ConnectorUser.UserBroadcast.newBuilder().setUbConnector(1).build());
        alertText(activity.getString(R.string.live_forbidden_time_over));
        LiveRoomRun.clickable(activity, R.id.btnChat).performClick();
        AppRun.idleUntil("the chat input", () -> LiveRoomRun.find(LiveRoomRun.popup(), v -> v instanceof EditText) != null);
    }
}
