/*
 * Each test signs in a user, opens live room 700001 through PageHost, and connects a second user's
 * socket client to that room to post a chat line. The test then taps that line in the watcher's
 * chat and works the sender's card or its menu. Results are checked on the server's in-memory JSON
 * data and in the app's UI, such as toasts and started intents. That data object is shared by all
 * tests, so some tests edit it before signing in, and the room is closed after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import standin.SocketClient;

/**
 * The live-room user card (ProfilePopup, opened by a tap on a chat line): its follow button follows the
 * user on the server, its photo opens the user's page; its menu holds what the viewer may do to the user in the
 * room: a room administrator's rights (a mute), a super administrator's ban of the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePopupTest {

    /**
     * JUnit runs this after every test, failed ones included, so a room left open cannot leak into
     * the next test.
     */
    @After
    public void closeTheRooms() {
        PageHost.closeRooms();
    }

    /** Taps the line in the room's chat, waits for the sender's card with its menu and opens the menu. */
    private static ListView cardMenu(View root, String line, String name) throws InterruptedException {
        // The line arrives asynchronously over the socket, so this waits for a TextView whose text
        // equals it exactly before looking it up again to tap it.
        AppRun.idleUntil("the line " + line, () -> LiveRoomRun.find(root,
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(line)) != null);
        LiveRoomRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(line)).performClick();
        // Both the sender's name on the card and a visible menu button are required, because
        // tapping a hidden menu button would not open the dialog.
        AppRun.idleUntil(name + "'s card with its menu", () -> LiveRoomRun.text(LiveRoomRun.popup(), R.id.tvName, name) != null
                && LiveRoomRun.popup().findViewById(R.id.llProMenu).getVisibility() == View.VISIBLE);
        LiveRoomRun.popup().findViewById(R.id.llProMenu).performClick();
        // The menu is shown as a dialog: this waits until the latest dialog is showing and its
        // window holds a ListView, then returns that ListView.
        AppRun.idleUntil("the menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView) != null);
        return (ListView) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
    }

    /** Picks the menu's entry of that text. */
    private static void pick(ListView menu, String entry) {
        // Each item is compared through String.valueOf, so an entry matches when its toString
        // equals the label; the first match wins.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                // This passes a null view, with position and id both i, straight to the list's
                // item-click listener.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // This is reached only when no item's text matches, for example a menu built without the
        // viewer's rights.
        throw new AssertionError("no entry " + entry);
    }

    /**
     * The check is directional: follows(100001, 100003) is true only for a record whose uid is
     * 100001 and whose followUid is 100003.
     */
    private static boolean follows(long uid, long followUid) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("uid").getAsLong() == uid && f.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    @Test
    public void theCardFollowsTheUserAndOpensHerPage() throws Exception {
        // The default sign-in is Asha, 100001, the follower checked below.
        AppRun.signIn();
        LiveWatchActivity activity = PageHost.watch(700001L);
        View root = activity.getWindow().getDecorView();
        // Lina (100003) joins room 700001 on her own connection, which the try block closes even
        // if an assertion fails.
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(700001L, 100003L)) {
            // The room shows this as "Lina: Hi all", which is the sender's name, a colon and the
            // content.
            LiveRoomRun.say(lina, 700001L, 0, ConnectorUser.UserRequest.newBuilder().setContent("Hi all").build());
            AppRun.idleUntil("Lina's line", () -> LiveRoomRun.find(root,
                    v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Lina: Hi all")) != null);
            LiveRoomRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Lina: Hi all")).performClick();
            AppRun.idleUntil("Lina's card", () -> LiveRoomRun.text(LiveRoomRun.popup(), R.id.tvName, "Lina") != null);
            View card = LiveRoomRun.popup();

            // Asha doesn't follow Lina yet.
            card.findViewById(R.id.followBtn).performClick();
            // The follow goes through an app request, so this polls until the record lands in the
            // server data.
            AppRun.idleUntil("the follow on the server", () -> follows(100001L, 100003L));

            // This drops any queued start intents, so awaitStart returns the one that the photo
            // tap produces.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            card.findViewById(R.id.ivPhoto).performClick();
            android.content.Intent page = AppRun.awaitStart();
            assertEquals(ProfileActivity.class.getName(), page.getComponent().getClassName());
            // The default of 0 makes a missing uid extra fail the check.
            assertEquals(100003L, page.getLongExtra("uid", 0));
        }
    }

    @Test
    public void aSuperAdministratorBansTheAnchorFromHisCardsMenu() throws Exception {
        // Omar is a super administrator on the server (admin 1): his profile says so once he signs in
        synchronized (TestUPApplication.api) {
            // The profile is read at sign-in, so this edit has to come before signIn(100004L).
            for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("uid").getAsLong() == 100004L) user.getAsJsonObject().addProperty("admin", 1);
            }
        }
        AppRun.signIn(100004L);
        LiveWatchActivity activity = PageHost.watch(700001L);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> ravi = LiveRoomRun.phone(700001L, 100002L)) {
            LiveRoomRun.say(ravi, 700001L, 0, ConnectorUser.UserRequest.newBuilder().setContent("Welcome").build());
            // The entry is found by the app's own string resource, not by a fixed English label.
            pick(cardMenu(root, "Ravi: Welcome", "Ravi"), RuntimeEnvironment.getApplication().getString(R.string.live_close_author));
            // The ban is stored under liveRestDisabled, keyed by the room id as a string.
            AppRun.idleUntil("the ban on the server", () -> TestUPApplication.api.data.getAsJsonObject("liveRestDisabled").has("700001"));
            AppRun.idleUntil("the ban's toast", () -> RuntimeEnvironment.getApplication().getString(R.string.live_fobid_success).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("living").getAsBoolean());
        }
    }

    @Test
    public void aRoomAdministratorMutesAUserFromHerCardsMenu() throws Exception {
        // Asha administers Ravi's room: she may mute twice a day there, for 10 minutes. The room's config names the
        // rights; the card reads the names the app kept when it is made, so from her second visit on
        AppRun.signIn(100001L);
        LiveWatchActivity first = PageHost.watch(700001L);
        // Each poll makes a new LabelConfigStore, so it reads whatever names the room has kept so
        // far.
        AppRun.idleUntil("the room's right names kept", () -> !new LabelConfigStore().getPermissionConfigs().isEmpty());
        // Watching the room again gives the second visit, whose card reads the kept right names.
        PageHost.closeRooms(); // she leaves the room
        LiveWatchActivity activity = PageHost.watch(700001L);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(700001L, 100003L)) {
            LiveRoomRun.say(lina, 700001L, 0, ConnectorUser.UserRequest.newBuilder().setContent("Spam spam").build());
            // The entry matches only on its full label, with the count included.
            pick(cardMenu(root, "Lina: Spam spam", "Lina"), "Mute x2");
            // the card asks first (10 minutes), then the room sends the use
            AppRun.idleUntil("the mute's question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                    && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE) != null);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The expected toast is the success string formatted with the muted user's name.
            String muted = RuntimeEnvironment.getApplication().getString(R.string.live_shutup_success, "Lina");
            AppRun.idleUntil("the card's result", () -> muted.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            JsonObject shutUp = TestUPApplication.api.data.getAsJsonArray("unnamedHShutUps").get(0).getAsJsonObject();
            assertEquals(100003L, shutUp.get("uid").getAsLong());
            assertEquals(700001L, shutUp.get("roomId").getAsLong());
            // After this single mute, the administrator's record for room 700001 reads a count of
            // 1.
            assertEquals(1, TestUPApplication.api.data.getAsJsonObject("unnamedHRoomAdmins").getAsJsonArray("700001").get(0).getAsJsonObject().get("count").getAsInt());
        }
    }
}
