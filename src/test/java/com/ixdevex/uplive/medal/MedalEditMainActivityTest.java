/*
 * Opens the worn-medal editor for user 100001 and drives two of its three slots: a held medal put
 * into the second slot, and the first slot's medal taken off. The outcome is read from the
 * "medalWorn" rows of TestUPApplication.api.data, which the page's requests change, so the tests
 * poll that data and not only the screen. open() is the shared setup, and picker() finds the
 * bottom picker once its dialog is up.
 */
package com.ixdevex.uplive.medal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The worn medals (MedalEditMainActivity, the medal page's edit icon with the user's uid): three slots. */
@RunWith(RobolectricTestRunner.class)
public class MedalEditMainActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Finds the user's row in "medalWorn" and returns its medal ids as a JSON array string, for
     * example ["301"]. A user with no row reads as "[]", the same as a row with no ids.
     */
    private static String worn(long uid) {
        for (JsonElement row : TestUPApplication.api.data.getAsJsonArray("medalWorn")) {
            if (row.getAsJsonObject().get("uid").getAsLong() == uid) return row.getAsJsonObject().getAsJsonArray("medalIds").toString();
        }
        return "[]";
    }

    /**
     * Signs in, opens the editor for uid 100001 and waits for the title, whose text marks the
     * slots as loaded.
     */
    private static MedalEditMainActivity open() throws InterruptedException {
        AppRun.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalEditMainActivity.class).putExtra(MedalEditMainActivity.KEY_UID, 100001L);
        MedalEditMainActivity activity = Robolectric.buildActivity(MedalEditMainActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.textTitle);
        AppRun.idleUntil("the slots", () -> title.getText().length() > 0);
        // Slot taps ignore a second tap within half a second (none yet at the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void aHeldMedalPutInTheSecondSlotIsWorn() throws InterruptedException {
        MedalEditMainActivity activity = open();
        // The title counts the slots, three, through the medal_number_expression string.
        assertEquals(activity.getString(R.string.medal_number_expression, "3"), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        ViewGroup slots = activity.findViewById(R.id.gridLayout);
        // Tapping the second slot's image opens the bottom picker of held medals.
        slots.getChildAt(1).findViewById(R.id.ppImageView).performClick();
        RecyclerView held = (RecyclerView) AppRun.find(activity.getWindow().getDecorView().getRootView(), v -> false);
        // The picker's dialog appears only after the tap is handled, so picker() is polled until
        // its grid has rows.
        AppRun.idleUntil("the held medals", () -> picker(activity) != null && picker(activity).getChildCount() > 0);
        // The first held medal goes into the second slot.
        picker(activity).getChildAt(0).performClick();
        // The user wears only 301 before the tap, so any change to that string means the save has
        // reached the data.
        AppRun.idleUntil("the worn medals", () -> !"[\"301\"]".equals(worn(100001L)));
        // The new medal 401 follows 301, in slot order.
        assertEquals("[\"301\",\"401\"]", worn(100001L));
    }

    /** The bottom picker's grid of held medals. */
    private static RecyclerView picker(MedalEditMainActivity activity) {
        // Scans the activity's fragments for a dialog fragment with a live dialog. It returns that
        // dialog's grid, or null while no such dialog exists yet.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void aMedalTakenOffLeavesItsSlot() throws InterruptedException {
        MedalEditMainActivity activity = open();
        ViewGroup slots = activity.findViewById(R.id.gridLayout);
        // The first slot's delete icon takes its medal off.
        slots.getChildAt(0).findViewById(R.id.imageView2).performClick();
        // User 100001 starts out wearing only 301, so an empty list means the removal was saved.
        AppRun.idleUntil("the worn medals", () -> "[]".equals(worn(100001L)));
        // The page loads the worn medals again: the first slot is empty, numbered 1, with no delete button.
        AppRun.idleUntil("the reloaded slots", () -> slots.getChildAt(0).findViewById(R.id.numberView).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) slots.getChildAt(0).findViewById(R.id.numberView)).getText().toString());
        // An empty slot hides its delete icon as INVISIBLE.
        assertEquals(View.INVISIBLE, slots.getChildAt(0).findViewById(R.id.imageView2).getVisibility());
    }
}
