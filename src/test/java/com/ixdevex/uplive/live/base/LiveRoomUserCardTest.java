/*
 * Opens room 700001 as viewer 100001, has a second phone for user 100003 send a chat line into the
 * same room, then taps that line as the room renders it and checks that a popup card shows the
 * sender's name, level and country.
 */
package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SocketClient;

/** A tap on a chat line opens its sender's card (LiveRoomBase.onMsgTextClick, manager message 4080). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserCardTest {

    @Test
    public void aTapOnAChatLineOpensTheSendersCard() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        View root = activity.getWindow().getDecorView();
        // The try-with-resources closes the second phone's socket even when an assertion fails.
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(700001L, 100003L)) {
            LiveRoomRun.say(lina, 700001L, 0, ConnectorUser.UserRequest.newBuilder().setContent("Hi all").build());
            // The line comes in over the socket and is rendered later, so the test polls the
            // room's views until a TextView shows the sender's name joined to her text.
            AppRun.idleUntil("Lina's line", () -> LiveRoomRun.find(root,
                    v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Lina: Hi all")) != null);
            // The view is looked up again because the wait only reports whether it exists and does
            // not hand it back.
            LiveRoomRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Lina: Hi all")).performClick();
            // her card: name, level and country from the stand-in's profile of her
            AppRun.idleUntil("Lina's card", () -> LiveRoomRun.text(LiveRoomRun.popup(), R.id.tvName, "Lina") != null);
            // The popup is fetched again on each check, so the checks read whichever popup is
            // current after the card has opened.
            assertNotNull(LiveRoomRun.text(LiveRoomRun.popup(), "Lv.8"));
            assertNotNull(LiveRoomRun.text(LiveRoomRun.popup(), "Indonesia"));
        }
    }
}
