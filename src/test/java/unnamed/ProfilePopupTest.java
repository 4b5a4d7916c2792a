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
 * user on the server, its photo opens the user's page; a super administrator's menu on the anchor's card bans him
 * from going live.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePopupTest {

    private static boolean anchorBanned(long uid) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) return e.getAsJsonObject().has("liveDisabled");
        }
        return false;
    }

    private static boolean follows(long uid, long followUid) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("uid").getAsLong() == uid && f.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    @Test
    public void theCardFollowsTheUserAndOpensHerPage() throws Exception {
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(700001L);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(700001L, 100003L)) {
            LiveRoomRun.say(lina, 700001L, 0, ConnectorUser.UserRequest.newBuilder().setContent("Hi all").build());
            AppRun.idleUntil("Lina's line", () -> LiveRoomRun.find(root,
                    v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Lina: Hi all")) != null);
            LiveRoomRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Lina: Hi all")).performClick();
            AppRun.idleUntil("Lina's card", () -> LiveRoomRun.text(LiveRoomRun.popup(), R.id.tvName, "Lina") != null);
            View card = LiveRoomRun.popup();

            // Asha doesn't follow Lina yet.
            card.findViewById(R.id.followBtn).performClick();
            AppRun.idleUntil("the follow on the server", () -> follows(100001L, 100003L));

            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            card.findViewById(R.id.ivPhoto).performClick();
            android.content.Intent page = AppRun.awaitStart();
            assertEquals(ProfileActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(100003L, page.getLongExtra("uid", 0));
        }
    }

    @Test
    public void aSuperAdministratorBansTheAnchorFromHisCardsMenu() throws Exception {
        // Omar is a super administrator on the server (admin 1): his profile says so once he signs in
        synchronized (TestUPApplication.api) {
            for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("uid").getAsLong() == 100004L) user.getAsJsonObject().addProperty("admin", 1);
            }
        }
        AppRun.signIn(100004L);
        LiveWatchActivity activity = LiveRoomRun.watch(700001L);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> ravi = LiveRoomRun.phone(700001L, 100002L)) {
            LiveRoomRun.say(ravi, 700001L, 0, ConnectorUser.UserRequest.newBuilder().setContent("Welcome").build());
            AppRun.idleUntil("Ravi's line", () -> LiveRoomRun.find(root,
                    v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Ravi: Welcome")) != null);
            LiveRoomRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Ravi: Welcome")).performClick();
            AppRun.idleUntil("the anchor's card with its menu", () -> LiveRoomRun.text(LiveRoomRun.popup(), R.id.tvName, "Ravi") != null
                    && LiveRoomRun.popup().findViewById(R.id.llProMenu).getVisibility() == View.VISIBLE);
            LiveRoomRun.popup().findViewById(R.id.llProMenu).performClick();
            AppRun.idleUntil("the menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView) != null);
            ListView menu = (ListView) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
            String ban = RuntimeEnvironment.getApplication().getString(R.string.live_close_author);
            int index = -1;
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                if (ban.equals(String.valueOf(menu.getAdapter().getItem(i)))) index = i;
            }
            menu.performItemClick(null, index, index);
            AppRun.idleUntil("the ban on the server", () -> anchorBanned(100002L));
            AppRun.idleUntil("the ban's toast", () -> RuntimeEnvironment.getApplication().getString(R.string.live_fobid_success).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("living").getAsBoolean());
        }
    }
}
