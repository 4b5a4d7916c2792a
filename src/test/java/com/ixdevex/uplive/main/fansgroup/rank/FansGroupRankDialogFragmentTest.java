package com.ixdevex.uplive.main.fansgroup.rank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdevex.uplive.AppRun;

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

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theGroupsAreRankedByPopularityWithTheRoomsOwn() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        FansGroupRankDialogFragment dialog = FansGroupRankDialogFragment.Companion.newInstance(800001L, "Ravi", 700001L);
        dialog.show(((FragmentActivity) main).getSupportFragmentManager(), "fansRank");
        AppRun.idleUntil("the ranking", () -> dialog.getDialog() != null
                && text(dialog.getDialog().getWindow().getDecorView(), "Omar's Army") != null
                && text(dialog.getDialog().getWindow().getDecorView(), "Lina's Choir") != null);
        View root = dialog.getDialog().getWindow().getDecorView();
        // Omar's group leads; Ravi's (the room's) is shown as the own row too.
        TextView omar = text(root, "Omar's Army"), lina = text(root, "Lina's Choir");
        int[] a = new int[2], b = new int[2];
        omar.getLocationOnScreen(a);
        lina.getLocationOnScreen(b);
        assertTrue(a[1] <= b[1]);
        assertNotNull(text(root, "Ravi's Rockets"));
    }
}
