/*
 * Checks the blocked-users page against the test server's blocks array. The list shows the one
 * blocked user, Mei, and the row's delete action removes that block. A freshly opened page then
 * shows its Empty text. The blocks helper reads the server data directly, so the stored result is
 * checked apart from what the UI shows.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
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

/** The blacklist (BlackListActivity, the Settings row layoutBlock): the signed-in user's blocked users. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * True if any entry of the server's blocks array has that uid; only the uid field is compared.
     */
    private static boolean blocks(long uid) {
        for (JsonElement block : TestUPApplication.api.data.getAsJsonArray("blocks")) {
            if (block.getAsJsonObject().get("uid").getAsLong() == uid) return true;
        }
        return false;
    }

    @Test
    public void listsTheBlockedUsersAndTheDeleteActionUnblocks() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // The first RecyclerView found in the window is taken as the list.
        RecyclerView list = (RecyclerView) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        // The first child must hold a txtName before it is read, not merely exist.
        AppRun.idleUntil("the blocked users", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.txtName) != null);
        View row = list.getChildAt(0);
        assertEquals("Mei", ((TextView) row.findViewById(R.id.txtName)).getText().toString());

        row.findViewById(R.id.txtDelete).performClick();
        // The wait is on the stored blocks, not on the list, because the check concerns the
        // server's data.
        AppRun.idleUntil("the unblock", () -> !blocks(100001L));
        // Opened again, the list is empty.
        Activity again = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // A new page is built so the empty state comes from a fresh load. The Empty text must also
        // be VISIBLE, so a hidden Empty view does not pass.
        AppRun.idleUntil("the empty list", () -> AppRun.find(again.getWindow().getDecorView(),
                v -> v instanceof TextView && "Empty".contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) != null);
        assertFalse(blocks(100001L));
    }
}
