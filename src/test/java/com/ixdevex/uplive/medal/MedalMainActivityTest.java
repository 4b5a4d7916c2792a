/*
 * Opens the signed-in user's medal page, either through its router route or through a plain
 * intent. A tap on a medal in the achievement wall starts that medal's details with its id and
 * task type, and the edit icon starts the worn-medal editor. wall() finds a tab's page fragment
 * and waits until its grid is filled.
 */
package com.ixdevex.uplive.medal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.router.Router;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.config.ModuleConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** My medals (MedalMainActivity, route ModuleConfig MEDAL_MAIN_ACTIVITY): the achievement and activity walls. */
@RunWith(RobolectricTestRunner.class)
public class MedalMainActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The medal grid of the wall tab (0 achievements, 1 activities), once loaded. */
    static RecyclerView wall(MedalMainActivity activity, int tab) throws InterruptedException {
        // A one-slot array lets the polling lambda hand back the grid it found, since a lambda can
        // only change a local through its contents.
        RecyclerView[] grid = new RecyclerView[1];
        AppRun.idleUntil("the medal wall", () -> {
            // The tag follows FragmentPagerAdapter's naming, "android:switcher:" plus the pager id
            // and the position, so tab 0 finds the achievement wall.
            androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
            // The page fragment may not exist or may have no view yet; returning false keeps the
            // wait going.
            if (page == null || page.getView() == null) return false;
            grid[0] = page.getView().findViewById(R.id.recyclerView);
            // Also waits for laid-out children, because callers tap a child view.
            return grid[0].getAdapter() != null && grid[0].getChildCount() > 0;
        });
        return grid[0];
    }

    @Test
    public void theAchievementWallOpensAMedalsDetails() throws InterruptedException {
        AppRun.signIn();
        // The route starts the activity through the application; AppRun.open then builds it from
        // the started intent.
        Router.create(ModuleConfig.Module.USER.MEDAL_MAIN_ACTIVITY).open(RuntimeEnvironment.getApplication());
        MedalMainActivity activity = (MedalMainActivity) AppRun.open(AppRun.awaitStart());
        RecyclerView grid = wall(activity, 0);
        // This user's achievement wall holds three medals.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Medal taps ignore a second tap within half a second (none yet at the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second medal is 302 with task type 2, as the asserts below check.
        View second = grid.getChildAt(1);
        second.performClick();
        Intent details = AppRun.awaitStart();
        assertEquals(MedalAchievementDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(302L, details.getLongExtra(MedalAchievementDetailsActivity.KEY_MEDAL_ID, 0));
        assertEquals(2, details.getIntExtra(MedalAchievementDetailsActivity.KEY_TASK_TYPE, 0));
    }

    @Test
    public void theEditIconOpensTheWornMedals() throws InterruptedException {
        AppRun.signIn();
        // Opened by an explicit intent here instead of the route.
        MedalMainActivity activity = (MedalMainActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MedalMainActivity.class));
        // Moves the main looper's clock one second ahead before the edit tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.ivRight).performClick();
        assertEquals(MedalEditMainActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
