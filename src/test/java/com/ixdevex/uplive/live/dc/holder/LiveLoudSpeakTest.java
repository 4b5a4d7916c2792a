package com.ixdevex.uplive.live.dc.holder;


import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.ixdevex.uplive.model.db.LiveListModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The loudspeaker banner (LoudSpeakHolder): a site-wide system broadcast of kind 2 over the chat room plays in the room;
 * a tap on it goes to the speaker's room (manager message 2024, LiveRoomBase.handleMarqueeClick).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLoudSpeakTest {

    /** The view under root (shown or not) whose text is the given one. */
    private static TextView anyText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = anyText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLoudspeakerMessagePlaysItsBannerOverTheRoom() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        View root = activity.getWindow().getDecorView();
        // Omar speaks to the whole site from his room 700002
        TestUPApplication.sockets.pushToRoom(700001L, Message.GMessage.newBuilder().setType(17).setSId(100004L)
                .setUserInfo(LiveRoomRun.userInfo(100004L))
                .setExtenseBody(ConnectorSystem.SystemBroadcast.newBuilder().setSbType(2).setContent("Come to my PK")
                        .setRAId(100004L).setRRoomId(700002L).build().toByteString()).build());
        AppRun.idleUntil("the loudspeaker banner", () -> anyText(root, "Come to my PK") != null);
    }

    @Test
    public void aTapOnTheBannerAsksThenOpensTheSpeakersRoom() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        View root = activity.getWindow().getDecorView();
        // frames wait for the test from here, so the banner's pass stays on screen until it is tapped
        ShadowChoreographer.setPaused(true);
        TestUPApplication.sockets.pushToRoom(700001L, Message.GMessage.newBuilder().setType(17).setSId(100004L)
                .setUserInfo(LiveRoomRun.userInfo(100004L))
                .setExtenseBody(ConnectorSystem.SystemBroadcast.newBuilder().setSbType(2).setContent("Come to my PK")
                        .setRAId(100004L).setRRoomId(700002L).build().toByteString()).build());
        LiveRoomRun.untilWithFramesHeld("the loudspeaker banner", () -> anyText(root, "Come to my PK") != null && anyText(root, "Come to my PK").isShown());
        LiveRoomRun.tap(anyText(root, "Come to my PK"));
        // frames run again (the one held back first, with the room's other pending work)
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // the first tap asks whether to go to the speaker's room (LiveRoomBase.handleMarqueeClick) ...
        String question = activity.getString(com.aig.ludoup.R.string.marquee_click_message);
        AppRun.idleUntil("the go-to-room question", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && question.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ... and OK opens Omar's room 700002
        Intent next = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(700002L, (long) ((LiveListModel) next.getExtras().get("roominfo")).getRoomIdlongValue());
    }
}
