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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loudspeaker banner (LoudSpeakHolder): a site-wide system broadcast of kind 2 over the chat room plays in the room. */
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
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(700001L);
        View root = activity.getWindow().getDecorView();
        // Omar speaks to the whole site from his room 700002
        TestUPApplication.sockets.pushToRoom(700001L, Message.GMessage.newBuilder().setType(17).setSId(100004L)
                .setUserInfo(LiveRoomRun.userInfo(100004L))
                .setExtenseBody(ConnectorSystem.SystemBroadcast.newBuilder().setSbType(2).setContent("Come to my PK")
                        .setRAId(100004L).setRRoomId(700002L).build().toByteString()).build());
        AppRun.idleUntil("the loudspeaker banner", () -> anyText(root, "Come to my PK") != null);
    }
}
