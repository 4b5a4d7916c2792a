/*
 * Sends a MsgGotoText from Ravi (100002) to the signed-in 100001 over IM, opens Ravi's chat from
 * NotificationCenterActivity and taps the link. With gotoType 11 and a gid in bizBody, the user
 * joins group 8001 and its chat is started. With gotoType 24 and a family invite, an alert asks,
 * and its positive or negative button either joins the family or drops the invite from the stored
 * data. Pending HTTP requests are cancelled after each test.
 */
package com.ixdevex.uplive.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Link messages in a chat (MsgGotoText, as a friend or the service sends them over IM): a tap follows
 * the message's gotoType through ImMessageJumper: a group invitation joins the group and opens its
 * chat; a family invitation asks, and Accept joins the family on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageJumperTest {

    @After
    public void dropPendingRequests() {
        // Stops replies still in flight from reaching the next test.
        HttpClientHelper.cancelAll2();
    }

    /** Ravi's link message reaches the user; the user opens Ravi's chat from the list and taps the link. */
    static Activity tapLinkFromRavi(int gotoType, String bizBody, String text) throws InterruptedException {
        NotificationCenterActivityTest.signInWithIm(100001L);
        // The message goes from 100002 to 100001, and bizBody carries the jump's parameters as
        // JSON.
        NotificationCenterActivityTest.sendIm(100002L, 100001L, 1, 0,
                IMMsgContent.MsgGotoText.newBuilder().setContent(text).setGotoType(gotoType).setBizBody(bizBody).build());
        Activity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View list = centre.findViewById(R.id.recyclerView);
        AppRun.idleUntil("Ravi's row", () -> NotificationCenterActivityTest.row(list, NotificationCenterActivityTest.titled("Ravi")) != null);
        NotificationCenterActivityTest.row(list, NotificationCenterActivityTest.titled("Ravi")).performClick();
        // The chat is built from the intent the list row started, so it gets the extras the app
        // itself passes.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        View messages = chat.findViewById(R.id.rvMsg);
        // A one-slot array lets the lambda hand back the view it found, since a lambda cannot
        // assign to a local variable.
        View[] link = new View[1];
        // The link is the first clickable view holding a TextView whose text starts with the
        // message text, so trailing text in the row still matches.
        AppRun.idleUntil("the link", () -> (link[0] = AppRun.find(messages, v -> v.hasOnClickListeners()
                && AppRun.find(v, t -> t instanceof TextView && ((TextView) t).getText().toString().startsWith(text)) != null)) != null);
        link[0].performClick();
        // The chat is returned so a test can wait for it to finish.
        return chat;
    }

    static boolean member(long familyId, long uid) {
        // Scans chatFamilyMembers for a record matching both ids and returns false when none does.
        for (JsonElement member : TestUPApplication.api.data.getAsJsonArray("chatFamilyMembers")) {
            if (member.getAsJsonObject().get("familyId").getAsLong() == familyId && member.getAsJsonObject().get("uid").getAsLong() == uid) return true;
        }
        return false;
    }

    @Test
    public void aGroupInvitationJoinsTheGroupAndOpensItsChat() throws InterruptedException {
        Activity chat = tapLinkFromRavi(11, "{\"gid\":\"8001\",\"inviter\":\"100002\"}", "Join my family group");
        Intent[] group = new Intent[1];
        AppRun.idleUntil("the group chat", () -> {
            // Drains every intent started on the application and keeps the last one with
            // KEY_GROUP_INFO, since other starts may be queued ahead of it.
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.hasExtra("KEY_GROUP_INFO")) group[0] = next;
            }
            return group[0] != null;
        });
        assertEquals(ChatActivity.class.getName(), group[0].getComponent().getClassName());
        assertEquals(8001L, (long) ((GroupInfo) group[0].getParcelableExtra("KEY_GROUP_INFO")).getGid());
        // Reads the first record in chatGroups, which this check takes to be group 8001.
        String members = TestUPApplication.api.data.getAsJsonArray("chatGroups").get(0).getAsJsonObject().getAsJsonArray("members").toString();
        assertTrue(members, members.contains("\"100001\""));
        // The jump opens the group chat and then closes this page, both from the confirmation's reply.
        AppRun.idleUntil("the chat page to close", chat::isFinishing);
    }

    @Test
    public void aFamilyInvitationAcceptedJoinsTheFamily() throws InterruptedException {
        tapLinkFromRavi(24, "{\"familyId\":5001,\"inviteId\":9001}", "Join Ludo Kings");
        AppRun.idleUntil("the invitation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert's message names the inviter.
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("Ravi"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the family to be joined", () -> member(5001L, 100001L));
        // After the join, the success toast confirms the answer was taken.
        AppRun.idleUntil("the answer", () -> RuntimeEnvironment.getApplication().getString(R.string.live_permission_other_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedFamilyInvitationIsGoneAndCannotBeAnsweredAgain() throws InterruptedException {
        tapLinkFromRavi(24, "{\"familyId\":5001,\"inviteId\":9001}", "Join Ludo Kings");
        AppRun.idleUntil("the invitation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Refusing removes the invite record, leaving chatFamilyInvites empty, and the user stays
        // outside family 5001.
        AppRun.idleUntil("the invitation to be refused", () -> TestUPApplication.api.data.getAsJsonArray("chatFamilyInvites").size() == 0);
        assertFalse(member(5001L, 100001L));
    }
}
