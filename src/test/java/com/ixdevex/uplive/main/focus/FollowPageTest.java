/*
 * Checks the follow tab as user 100001: `home` signs in and taps `layoutFocus`, then waits until
 * followed and recommended room titles are shown. Tapping a room checks that the started
 * `LiveWatchActivity` intent carries that room. The people test selects the second tab and reaches
 * its page through the `ViewPager`'s `LivePageAdapter`, so searches stay inside that page's view.
 */
package com.ixdevex.uplive.main.focus;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.video.dynamic.LivePageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's follow tab (FollowFragment): the followed hosts' rooms with recommended ones, the followed users. */
@RunWith(RobolectricTestRunner.class)
public class FollowPageTest {

    @Test
    public void theFollowedRoomsComeFirstThenRecommendedOnes() throws InterruptedException {
        // Asha (100001) follows Ravi, who is live.
        Activity main = MainRun.home(100001L, R.id.layoutFocus);
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the followed and the recommended rooms", () -> text(root, "Ravi's night show") != null
                && text(root, "PK with Omar") != null && text(root, "Lina sings") != null);

        // The "roominfo" extra is a `LiveListModel`, and its id must be the tapped room's, 700001.
        LiveListModel room = MainRun.tapOpens(text(root, "Ravi's night show"), LiveWatchActivity.class).getParcelableExtra("roominfo");
        assertEquals(700001L, room.getRoomId());
    }

    @Test
    public void thePeopleTabListsTheFollowedUsers() throws InterruptedException {
        Activity main = MainRun.home(100001L, R.id.layoutFocus);
        View root = main.getWindow().getDecorView();
        // `tabLayout` exists only once the follow page is inflated, hence the wait before reading
        // it.
        AppRun.idleUntil("the follow page", () -> main.findViewById(R.id.tabLayout) != null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The people page (the rooms page beside it in the pager lists Omar's room).
        View people = ((FollowUserListFragment) ((LivePageAdapter) ((ViewPager) AppRun.find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() instanceof LivePageAdapter)).getAdapter()).getItem(1)).getView();
        // The search is limited to the people page, because the rooms page is also in the window's
        // view tree.
        AppRun.idleUntil("Ravi", () -> text(people, "Ravi") != null);
        // A host who is shown among the rooms but not followed must be absent from the people
        // list.
        assertNull(text(people, "Omar"));
    }
}
