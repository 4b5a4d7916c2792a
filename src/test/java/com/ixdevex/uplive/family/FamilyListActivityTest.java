/*
 * Opens FamilyListActivity and waits until both the adapter and the RecyclerView hold two rows. It
 * then checks the order and text of the two cards, confirms that tapping the first card starts an
 * Intent carrying its family id, and confirms that a join event finishes the list. Also defines
 * find, a package-visible depth-first search for the first view of a given type.
 */
package com.ixdevex.uplive.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.family.list.FamilyListActivity;
import com.ixdevex.uplive.family.model.FamilyOptEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EventBusUtils;

/** The family list: the stand-in's families by points, a card opens its family, a join closes the list. */
@RunWith(RobolectricTestRunner.class)
public class FamilyListActivityTest {

    @Test
    public void listsFamiliesByPointsAndOpensOne() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // The wait covers both counts because the adapter can report its items before layout has
        // created the child views that the assertions read.
        AppRun.idleUntil("the family list", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("Ludo Kings", ((TextView) first.findViewById(R.id.tvFamilyName)).getText().toString());
        // Points and members are the members' sums on the stand-in: 3000 + 2200, two members.
        assertEquals("5200", ((TextView) first.findViewById(R.id.tvFamilyPoint)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tvFamilyMembers)).getText().toString());
        assertEquals("Pyramid Club", ((TextView) list.getChildAt(1).findViewById(R.id.tvFamilyName)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // 5001 is the first card's family id. The default 0 means a missing extra fails.
        assertEquals(5001L, opened.getLongExtra("familyId", 0));

        EventBusUtils.post(new FamilyOptEvent(FamilyOptEvent.Type.TO_FINISH_WHEN_JOIN));
        // The check follows the post without idling, so the activity must start finishing
        // synchronously when it receives the event.
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches pre-order and depth-first: the root itself is returned if it matches, otherwise the
     * first match in child order, and null when nothing in the tree matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
