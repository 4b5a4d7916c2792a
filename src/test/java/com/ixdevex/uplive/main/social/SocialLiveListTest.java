/*
 * Tests the live tab's hot list on the rooms held in TestUPApplication.api.data. Tapping a room
 * must pass that room's LiveListModel to LiveWatchActivity. The domino match must either enter one
 * of the listed rooms or, with too few rooms, show the multilive_match_failure toast and start
 * nothing. Both match tests share dominoMatch, which waits for a given room title, clears recorded
 * starts, taps the visible match button and runs five simulated seconds.
 */
package com.ixdevex.uplive.main.social;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The live-chat tab's hot list (SocialLiveListFragment, SocialLiveFragment) on the stand-in's rooms. */
@RunWith(RobolectricTestRunner.class)
public class SocialLiveListTest {

    @Test
    public void tappingARoomOpensItsLiveRoom() throws InterruptedException {
        View root = MainRun.home(R.id.layoutLive).getWindow().getDecorView();
        AppRun.idleUntil("the room of Lina", () -> text(root, "Lina sings") != null);
        // Both the room id and the owner's uid come from the roominfo extra, which ties the tapped
        // row to its own room.
        LiveListModel room = MainRun.tapOpens(text(root, "Lina sings"), LiveWatchActivity.class).getParcelableExtra("roominfo");
        assertNotNull(room);
        assertEquals(700003L, room.getRoomId());
        assertEquals(100003L, room.getUid());
    }

    /** Once the list shows the room, taps the domino match; the match runs for a few seconds, then joins one of the list's rooms. */
    static void dominoMatch(Activity main, String room) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil(room, () -> text(root, room) != null);
        // Clearing earlier starts means the later awaitStart or getNextStartedActivity sees only
        // what the match started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Only a view with this id that is currently shown counts as the match button.
        AppRun.find(root, v -> v.getId() == R.id.ivDominoMatch && v.isShown()).performClick();
        // Five seconds of simulated time give the match time to join a room or fail before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void theDominoMatchEntersOneOfTheListsRooms() throws InterruptedException {
        dominoMatch(MainRun.home(100001L, R.id.layoutLive), "Lina sings");
        Intent watch = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        LiveListModel room = watch.getParcelableExtra("roominfo");
        // The picked room can vary, so any of the three listed ids passes, and the id itself is
        // the failure message.
        assertTrue(String.valueOf(room.getRoomId()), Arrays.asList(700001L, 700002L, 700003L).contains(room.getRoomId()));
    }

    @Test
    public void withTooFewRoomsTheDominoMatchFails() throws InterruptedException {
        // Only Ravi is live: a match needs at least three rooms to pick from.
        JsonArray rooms = TestUPApplication.api.data.getAsJsonArray("rooms");
        // Walking backwards keeps the indexes of elements not yet visited valid while removing.
        // Afterwards only room 700001 is left.
        for (int i = rooms.size() - 1; i >= 0; i--) {
            if (rooms.get(i).getAsJsonObject().get("roomId").getAsLong() != 700001L) rooms.remove(i);
        }
        // The data is trimmed before the home screen starts, so the list loads a single room.
        Activity main = MainRun.home(100001L, R.id.layoutLive);
        dominoMatch(main, "Ravi's night show");
        assertEquals(main.getString(R.string.multilive_match_failure), ShadowToast.getTextOfLatestToast());
        // A null here means the failed match started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
