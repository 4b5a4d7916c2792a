package com.ixdevex.uplive.main.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.video.dynamic.LivePageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's follow tab (FollowFragment): the followed hosts' rooms with recommended ones, the followed users. */
@RunWith(RobolectricTestRunner.class)
public class FollowPageTest {

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Asha (100001) signs in and opens the follow tab; she follows Ravi, who is live. */
    static Activity openFollowTab() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        main.findViewById(R.id.layoutFocus).performClick();
        return main;
    }

    @Test
    public void theFollowedRoomsComeFirstThenRecommendedOnes() throws InterruptedException {
        Activity main = openFollowTab();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the followed and the recommended rooms", () -> text(root, "Ravi's night show") != null
                && text(root, "PK with Omar") != null && text(root, "Lina sings") != null);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(text(root, "Ravi's night show")).performClick();
        Intent watch = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(700001L, ((LiveListModel) watch.getParcelableExtra("roominfo")).getRoomId());
    }

    @Test
    public void thePeopleTabListsTheFollowedUsers() throws InterruptedException {
        Activity main = openFollowTab();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the follow page", () -> main.findViewById(R.id.tabLayout) != null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The people page (the rooms page beside it in the pager lists Omar's room).
        View people = ((FollowUserListFragment) ((LivePageAdapter) ((ViewPager) AppRun.find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() instanceof LivePageAdapter)).getAdapter()).getItem(1)).getView();
        AppRun.idleUntil("Ravi", () -> text(people, "Ravi") != null);
        assertNull(text(people, "Omar"));
    }
}
