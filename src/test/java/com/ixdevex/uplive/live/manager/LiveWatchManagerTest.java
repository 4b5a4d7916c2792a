/*
 * Runs the viewer's live room under Robolectric against the seeded data in TestUPApplication.api.
 * The watch helper signs a viewer in and starts LiveWatchActivity from a plain activity, then
 * waits until the room's LiveWatchFragment exposes its LiveWatchManager and the chat-room socket
 * lists the viewer. Tests then take one of three routes: click the co-host request button on a
 * freshly inflated layout, hand a message straight to handleMessage, or edit the API data before a
 * room opens so the server refuses or loses it. The applied helper reads stored co-host
 * applications back from that same JSON, so a test can check both the screen and what the server
 * kept.
 */
package com.ixdevex.uplive.live.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.conference.ConferenceRequestHolder;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.SocketStandIn;
import unnamed.IntentUtil;

/** The viewer's room (LiveWatchActivity with LiveWatchManager) and its co-host request (ConferenceRequestHolder). */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchManagerTest {

    /** Opens the seeded room 700001 (Ravi's) as the signed-in viewer would from a live list row. */
    public static LiveWatchManager watch(long viewer) throws InterruptedException {
        // The viewer must be signed in before the activity starts, because the last wait looks for
        // this uid among the room's chat users.
        AppRun.signIn(viewer);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveWatchActivity.start(from, "700001", "100002", 0);
        // Robolectric does not launch the activity that start asked for; it records the intent on
        // the launching activity's shadow, and the test builds a real LiveWatchActivity from that
        // intent so its extras are exactly what start put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        LiveWatchActivity activity = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        // A one-element array lets the lambda below set the result, since a lambda can only
        // capture effectively final locals.
        LiveWatchManager[] manager = new LiveWatchManager[1];
        AppRun.idleUntil("the room's page", () -> {
            // The fragment list is scanned again on each poll, because the fragment may be
            // attached only on a later looper pass.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LiveWatchFragment) manager[0] = ((LiveWatchFragment) fragment).getWatchManager();
            }
            return manager[0] != null;
        });
        // Waiting for the socket join as well means a test that relies on the chat room right
        // after watch does not race the join.
        AppRun.idleUntil("the viewer in the room's chat room", () -> SocketStandIn.running().roomUsers(700001L).stream().anyMatch(u -> u.getUId() == viewer));
        return manager[0];
    }

    /**
     * Looks up liveRestApplies with the room id as a string key. If the room has no entry it
     * returns false; otherwise it returns true only if some application's uid matches, e.g. room
     * 700001 holding [{"uid": 100001}] and uid 100001 gives true.
     */
    static boolean applied(long roomId, long uid) {
        JsonElement applies = TestUPApplication.api.data.getAsJsonObject("liveRestApplies").get(String.valueOf(roomId));
        if (applies == null) return false;
        for (JsonElement apply : applies.getAsJsonArray()) {
            if (apply.getAsJsonObject().get("uid").getAsLong() == uid) return true;
        }
        return false;
    }

    @Test
    public void aViewerAsksForASeatAndIsQueued() throws InterruptedException {
        // User 100001 watches room 700001, and the manager's room id confirms that watch reached
        // that room.
        LiveWatchManager manager = watch(100001L);
        assertEquals(700001L, manager.getRoomId());
        // the bar's co-host request holder, on its request button's layout
        ConferenceRequestHolder request = manager.watchDc.getLiveBottomHolder().conferenceController;
        // The request layout is inflated with no parent and bound through initViews, so the test
        // holds its button and label directly instead of finding them in the bar.
        View button = LayoutInflater.from(manager.getContext()).inflate(R.layout.live_conference_request, null);
        request.initViews(button);
        // Advancing the main looper by one simulated second lets any work that initViews posted
        // run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.findViewById(R.id.btnConferenceRequest).performClick();
        // Two waits in order: first the server stores the application, then the label switches to
        // the queued text; the hint toast is checked only once both hold.
        AppRun.idleUntil("the application stored", () -> applied(700001L, 100001L));
        AppRun.idleUntil("the queued state", () -> manager.getString(R.string.conference_in_queue)
                .contentEquals(((TextView) button.findViewById(R.id.tvRequest)).getText()));
        assertTrue(ShadowToast.showedToast(manager.getString(R.string.multi_request_hint)));
    }

    @Test
    public void aRoomThatTakesNoCoHostsRefusesTheRequest() throws InterruptedException {
        LiveWatchManager manager = watch(100001L);
        // Only the first entry of the seeded rooms array is changed, and only after the room is
        // already open, so the flag is seen by the request and not by the room's entry.
        TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().addProperty("applyMultilive", false);
        ConferenceRequestHolder request = manager.watchDc.getLiveBottomHolder().conferenceController;
        View button = LayoutInflater.from(manager.getContext()).inflate(R.layout.live_conference_request, null);
        request.initViews(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.findViewById(R.id.btnConferenceRequest).performClick();
        AppRun.idleUntil("the refusal", () -> ShadowToast.showedToast(manager.getString(R.string.multi_join_no_permission_user)));
        // The label stays on the plain request text and no application is stored, so the refusal
        // left neither the screen nor the server's data changed.
        assertEquals(manager.getString(R.string.conference_request), ((TextView) button.findViewById(R.id.tvRequest)).getText().toString());
        assertTrue(!applied(700001L, 100001L));
    }

    @Test
    public void aGameRoomsViewerIsToldTheAnchorIsOff() throws InterruptedException {
        LiveWatchManager manager = watch(100001L);
        // The holder mode is set before the message arrives, so the handler sees the room in that
        // mode. Message 2036 is obtained with no target and passed straight to handleMessage, so
        // no Handler queue is involved.
        manager.getLiveView().setHolderMode(1);
        manager.handleMessage(android.os.Message.obtain(null, 2036));
        // The latest AlertDialog must be the one this message raised, and it must be showing with
        // the anchor-is-off title.
        android.app.AlertDialog told = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(told != null && told.isShowing());
        assertEquals(manager.getString(R.string.the_anchor_is_off), shadowOf(told).getTitle().toString());
    }

    @Test
    public void aDisabledRoomIsRefusedAndEndsWithItsReasonTold() throws InterruptedException {
        // Ravi's room is disabled on the server: its entry is refused, and the anchor-disabled read gives the reason
        synchronized (TestUPApplication.api) {
            // The disabled map is keyed by room id as a string. The write holds the lock on
            // TestUPApplication.api so it cannot interleave with other code that locks that object
            // around its data.
            TestUPApplication.api.data.getAsJsonObject("liveRestDisabled").add("700001",
                    com.google.gson.JsonParser.parseString("{\"disabledDesc\": \"Closed for a rule break\", \"status\": 1}"));
        }
        AppRun.signIn();
        // The room is opened the way the app opens it from a list row. AppRun.awaitStart supplies
        // the intent that call started, and that intent is built into a real activity.
        IntentUtil.startLiveRoom(RuntimeEnvironment.getApplication(), LiveRoomRun.row(700001L), null);
        LiveWatchActivity activity = Robolectric.buildActivity(LiveWatchActivity.class, AppRun.awaitStart()).setup().get();
        // The toast must carry exactly the disabledDesc written above, and the room must then
        // report itself ended.
        AppRun.idleUntil("the reason told", () -> "Closed for a rule break".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LiveRoomRun.room(activity).isLiveEnded());
    }

    @Test
    public void aRoomTheServerNoLongerHasEnds() throws InterruptedException {
        // The list showed Ravi's room, which the server no longer has when the viewer opens it
        AppRun.signIn();
        // The list row is read before the room is removed, so the intent still describes a room
        // that the server has lost by the time the activity loads it.
        com.ixdevex.uplive.model.db.LiveListModel row = LiveRoomRun.row(700001L);
        synchronized (TestUPApplication.api) {
            // Gson's asList returns a view backed by the array, so removeIf drops the room from
            // the API data itself.
            TestUPApplication.api.data.getAsJsonArray("rooms").asList().removeIf(room -> room.getAsJsonObject().get("roomId").getAsLong() == 700001L);
        }
        IntentUtil.startLiveRoom(RuntimeEnvironment.getApplication(), row, null);
        LiveWatchActivity activity = Robolectric.buildActivity(LiveWatchActivity.class, AppRun.awaitStart()).setup().get();
        AppRun.idleUntil("the room ended", () -> LiveRoomRun.room(activity).isLiveEnded());
    }

    @Test
    public void theSeatGridPutsEachCoHostOnHisSeat() throws InterruptedException {
        AppRun.signIn();
        // Ravi holds guest seat 3 of Lina's voice room
        TestUPApplication.api.data.getAsJsonObject("liveRestSeats").add("700003", com.google.gson.JsonParser.parseString(
                "[{\"index\": 3, \"uid\": \"100002\", \"videoFlag\": false, \"voiceFlag\": true}]"));
        // The guest's seat entry gives uid as a string and index 3; the test expects it as the
        // long 100002 at position 3 of the holder's seat list.
        LiveWatchActivity activity = LiveRoomRun.watch(700003L);
        View root = activity.getWindow().getDecorView();
        // The list is read once and then polled, so it must be the same list object that the multi
        // holder fills in place.
        List<LiveMultiModel> seats = LiveRoomRun.room(activity).multiHolder.getMultiModels();
        AppRun.idleUntil("Ravi on seat 3", () -> seats.get(3).getUid() == 100002L);
        // Seat 0 holds the room owner 100003, and exactly seven seats are empty (uid 0).
        assertEquals(100003L, seats.get(0).getUid());
        assertTrue(seats.stream().filter(seat -> seat.getUid() == 0L).count() == 7);
        // the taken seat no longer shows its number, the free ones do
        assertTrue(LiveRoomRun.text(root, R.id.tvPositionCenter, "3") == null);
        assertNotNull(LiveRoomRun.text(root, R.id.tvPositionCenter, "2"));
        activity.finish();
    }
}
