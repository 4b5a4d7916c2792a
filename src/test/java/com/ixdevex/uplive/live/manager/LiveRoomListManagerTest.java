/*
 * Opens room 700002 as a signed-in viewer, advances one minute of main-looper time and checks the
 * watch-live task reporting through the API's recorded calls and data. For a viewer in family 5001
 * that family's task of typeValue 0 ends marked completed and the game entry stays unmasked. For a
 * viewer in no family the family report call is still made and UserPreferences.gameEntryMask ends
 * set. That flag is static, so the @After resets it for later tests.
 */
package com.ixdevex.uplive.live.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPreferences;

/** The watch screen's room list container (LiveRoomListManager): a minute of watching reports the watch-live tasks. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomListManagerTest {

    @After
    public void unmask() {
        // Runs after every test, passed or failed, since a set mask would leak into the next one.
        UserPreferences.gameEntryMask = false;
    }

    /** Signs the viewer in, opens Omar's room and lets a minute of watching pass. */
    private static LiveWatchActivity watchAMinute(long viewer) throws InterruptedException {
        AppRun.signIn(viewer);
        LiveWatchActivity activity = LiveRoomRun.watch(700002L);
        AppRun.settle();
        // No family report may go out before the minute passes, so the one seen later follows from
        // the watching.
        assertFalse(TestUPApplication.api.calls().contains("/family/family/task/report"));
        // Advances the whole minute of main-looper time in one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Both tests wait on this activity report as the sign that the minute's timer fired.
        AppRun.idleUntil("the watch-live task report", () -> TestUPApplication.api.calls().contains("/activity/activity/client/report"));
        return activity;
    }

    @Test
    public void aMinuteOfWatchingCountsForTheViewersFamily() throws InterruptedException {
        // Lina is in the family Ludo Kings (5001)
        LiveWatchActivity activity = watchAMinute(100003L);
        // A one-element array lets the polling lambda hand the found task out.
        JsonObject[] task = new JsonObject[1];
        AppRun.idleUntil("the family's watch task counted", () -> {
            for (JsonElement family : TestUPApplication.api.data.getAsJsonArray("chatFamilies")) {
                if (family.getAsJsonObject().get("familyId").getAsLong() != 5001L) continue;
                for (JsonElement t : family.getAsJsonObject().getAsJsonArray("tasks")) {
                    // Keeps the last task of typeValue 0 in that family; the loop reruns on each
                    // poll until one appears.
                    if (t.getAsJsonObject().get("typeValue").getAsInt() == 0) task[0] = t.getAsJsonObject();
                }
            }
            return task[0] != null;
        });
        // completed is 1 after exactly this one minute of watching.
        assertEquals(1, task[0].get("completed").getAsInt());
        assertFalse(UserPreferences.gameEntryMask);
        activity.finish();
    }

    @Test
    public void aViewerInNoFamilyIsToldSoAndMasksTheGameEntry() throws InterruptedException {
        LiveWatchActivity activity = watchAMinute(100001L);
        // The mask follows the API's answer, so it is awaited rather than read at once.
        AppRun.idleUntil("the refusal taken", () -> UserPreferences.gameEntryMask);
        assertTrue(TestUPApplication.api.calls().contains("/family/family/task/report"));
        activity.finish();
    }
}
