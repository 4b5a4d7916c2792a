package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

import static org.robolectric.Shadows.shadowOf;

import standin.SocketClient;

/**
 * The live-room user card (ProfilePopup, opened by a tap on a chat line): its follow button follows the
 * user on the server, its photo opens the user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePopupTest {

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
}
