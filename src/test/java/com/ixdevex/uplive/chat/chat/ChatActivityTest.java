/*
 * Drives ChatActivity through Robolectric in two modes: a one-to-one chat keyed by "userId", and a
 * group chat keyed by KEY_GROUP_INFO or KEY_GROUP_ID. Each test signs a user in with AppRun,
 * builds the activity, and acts through the toolbar's right button and the alerts it raises. It
 * then checks toasts, the toolbar title or the records under TestUPApplication.api.data. Most
 * checks go through AppRun.idleUntil because the page fills from replies that arrive after it
 * opens.
 */
package com.ixdevex.uplive.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.family.FamilyMineDetailFragmentTest;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupQuitEvent;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;

import standin.SocketStandIn;

import unnamed.EventBusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The one-to-one chat screen (ChatActivity with the partner's "userId", as the friends list, the
 * profile and pushes open it): the partner's name from the stand-in, and the more menu's feedback
 * about the partner, which the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    static ChatActivity openChat(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", uid);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The alert the page shows last (the app's are androidx AlertDialogs). */
    static AlertDialog latestAlert() {
        // Returns whatever dialog Robolectric recorded last, so call it right after the action
        // that raises the alert; any other dialog type there fails the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a row of a list alert. */
    static void clickItem(AlertDialog alert, int position) {
        // Takes the first ListView in the alert's window. performItemClick needs a row view, so
        // one is built from the adapter for that position, and the position doubles as the row id.
        ListView list = (ListView) AppRun.find(alert.getWindow().getDecorView(), v -> v instanceof ListView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Resolves the resource against the application, so expected toast texts come from the same
     * resources the page uses.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void feedbackAboutThePartnerReachesTheService() throws InterruptedException {
        AppRun.signIn(100001L);
        ChatActivity chat = openChat(100004L);
        TextView title = chat.findViewById(R.id.toolbar_title);
        // The title is polled because the partner's name arrives after the page opens; "Omar" is
        // the name held for 100004.
        AppRun.idleUntil("the partner's name", () -> "Omar".equals(title.getText().toString()));

        chat.findViewById(R.id.tv_right).performClick();
        // Row 2 of the more menu sends its feedback at once, with no second dialog.
        clickItem(latestAlert(), 2);
        AppRun.idleUntil("the feedback to be taken", () -> string(R.string.operate_success_and_wait).equals(ShadowToast.getTextOfLatestToast()));
        // The first stored feedback record carries both ids as strings: the signed-in 100001 as
        // uid and the partner 100004 as vipUid, with type 1.
        JsonObject feedback = TestUPApplication.api.data.getAsJsonArray("chatImFeedback").get(0).getAsJsonObject();
        assertEquals("100001", feedback.get("uid").getAsString());
        assertEquals("100004", feedback.get("vipUid").getAsString());
        assertEquals(1, feedback.get("type").getAsInt());
    }

    @Test
    public void otherFeedbackSendsTheTypedText() throws InterruptedException {
        AppRun.signIn(100001L);
        ChatActivity chat = openChat(100004L);
        chat.findViewById(R.id.tv_right).performClick();
        // Row 3 opens a second alert with a text field instead of sending, so latestAlert is read
        // again for it.
        clickItem(latestAlert(), 3);
        AlertDialog ask = latestAlert();
        ((EditText) AppRun.find(ask.getWindow().getDecorView(), v -> v instanceof EditText)).setText("asks for my password");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the feedback to be taken", () -> string(R.string.live_permission_other_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonArray feedback = TestUPApplication.api.data.getAsJsonArray("chatImFeedback");
        // The typed text becomes the record's description, and the input alert is no longer
        // showing after the positive button.
        assertEquals("asks for my password", feedback.get(0).getAsJsonObject().get("description").getAsString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** The group chat as the family page opens it (LinkOpener.openGroupChat with the family's IM group). */
    static ChatActivity openGroup(long gid, String name) {
        // The group type is passed as a string of GROUP_TYPE_FAMILY alongside the id and name.
        GroupInfo group = new GroupInfo();
        group.setGid(gid);
        group.setName(name);
        group.setGroupType(String.valueOf(GroupInfo.GROUP_TYPE_FAMILY));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("KEY_GROUP_INFO", group);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void aGroupChatShowsTheGroupFromTheStandIn() throws InterruptedException {
        AppRun.signIn(100002L);
        // The family page has stored the family's group (FamilyRepository); its chat shows that copy.
        FamilyMineDetailFragmentTest.myFamily(Robolectric.buildActivity(BaseActivity.class).setup().get());
        ChatActivity chat = openGroup(8001L, "Ludo Kings family");
        TextView title = chat.findViewById(R.id.toolbar_title);
        // The title shows the stored copy's name followed by a count in parentheses, here 2.
        assertEquals("Ludo Kings family (2)", title.getText().toString());
        // Posting GroupQuitEvent for the shown gid finishes the page at once, so the assert
        // follows with no wait.
        EventBusUtils.post(new GroupQuitEvent(8001L));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aNewGroupMessageIsKept() throws InterruptedException {
        // Signs in with the IM connection as well, since the group message reaches the app over
        // the socket.
        NotificationCenterActivityTest.signInWithIm(100002L);
        // Asha writes to the group "Night players" (8002), of which Ravi is a member.
        SocketStandIn.running().sendIm(IMMessage.GMessage.newBuilder().setType(8).setSId(100001L).setGId(8002L).setMFormat(0)
                .setBody(IMMsgContent.MsgText.newBuilder().setContent("Ludo tonight?").build().toByteString()).build());
        // An entry for group 8002 appearing in ChatManager shows the message was kept even though
        // no chat page is open.
        AppRun.idleUntil("the group's conversation", () -> ChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatListModel(8002L) != null);
    }

    @Test
    public void aGroupTheServerNoLongerKnowsSendsNothing() throws InterruptedException {
        AppRun.signIn(100002L);
        // Group 8999 is not among the stored chatGroups, so the page's lookup fails and the
        // not-available toast shows.
        ChatActivity chat = openGroup(8999L, "Old group");
        AppRun.idleUntil("the group to be found gone", () -> string(R.string.group_not_available).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAGroupTheChatCloses() {
        // A group id of 0 and no KEY_GROUP_INFO leave the page without a group. It finishes and
        // toasts during setup, so both asserts run with no wait and no sign-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("KEY_GROUP_ID", 0L);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(chat.isFinishing());
        assertEquals(string(R.string.conference_profile_error), ShadowToast.getTextOfLatestToast());
    }
}
