package com.ixdevex.uplive.main.fansgroup.rank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fan groups' popularity ranking dialog (FansGroupRankDialogFragment), as a live room makes it
 * (newInstance with the room's group, host and room; its route has no caller). Shown here over the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupRankDialogFragmentTest {

    /** The shown text that starts with the group's name (its row adds the group's helpers). */
    static TextView group(View root, String name) {
        return (TextView) AppRun.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(name));
    }

    @Test
    public void theGroupsAreRankedByPopularityWithTheRoomsOwn() throws InterruptedException {
        Activity main = MainRun.home(100001L, 0);
        FansGroupRankDialogFragment dialog = FansGroupRankDialogFragment.Companion.newInstance(800001L, "Ravi", 700001L);
        dialog.show(((FragmentActivity) main).getSupportFragmentManager(), "fansRank");
        AppRun.idleUntil("the ranking", () -> dialog.getDialog() != null
                && group(dialog.getDialog().getWindow().getDecorView(), "Omar's Army") != null
                && group(dialog.getDialog().getWindow().getDecorView(), "Lina's Choir") != null);
        View root = dialog.getDialog().getWindow().getDecorView();
        // Omar's group leads; Ravi's (the room's) is shown as the own row too.
        TextView omar = group(root, "Omar's Army"), lina = group(root, "Lina's Choir");
        int[] a = new int[2], b = new int[2];
        omar.getLocationOnScreen(a);
        lina.getLocationOnScreen(b);
        assertTrue(a[1] <= b[1]);
        assertNotNull(group(root, "Ravi's Rockets"));
    }
}
