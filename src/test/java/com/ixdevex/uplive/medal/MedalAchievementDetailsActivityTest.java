/*
 * Opens the achievement details page with a medal id and a task type in its intent, then waits for
 * the page's task to load. A held medal shows the time its task was done and hides the go-to-task
 * entry. A medal not held shows that entry, and its tap starts the hidden check-in page. Each test
 * signs in first because the page's data depends on the user.
 */
package com.ixdevex.uplive.medal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.checkin.SignInActiveInvisibleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** An achievement medal's tasks (MedalAchievementDetailsActivity, from the medal wall with the medal and its task type). */
@RunWith(RobolectricTestRunner.class)
public class MedalAchievementDetailsActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Builds the intent with both extras and runs the activity through setup (create, start,
     * resume), so the page's load has begun before the caller waits on it.
     */
    private static MedalAchievementDetailsActivity open(long medalId, int taskType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalAchievementDetailsActivity.class)
                .putExtra(MedalAchievementDetailsActivity.KEY_MEDAL_ID, medalId).putExtra(MedalAchievementDetailsActivity.KEY_TASK_TYPE, taskType);
        return Robolectric.buildActivity(MedalAchievementDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aHeldMedalShowsWhenItsTaskWasDone() throws InterruptedException {
        // Signs in the default user, for whom medal 302 counts as held, as the hidden go-to-task
        // entry below shows.
        AppRun.signIn();
        MedalAchievementDetailsActivity activity = open(302L, 2);
        TextView reaped = activity.findViewById(R.id.reapTimeExpression);
        TextView title = activity.findViewById(R.id.toolbar_title);
        // The title and the done time fill in only after the load, so the test polls until both
        // are set instead of reading them at once.
        AppRun.idleUntil("the task", () -> reaped.getVisibility() == View.VISIBLE && title.getText().length() > 0);
        assertEquals("Win 10 games", title.getText().toString());
        // INVISIBLE, not GONE: the entry keeps its place in the layout while hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layoutGotoTask).getVisibility());
    }

    @Test
    public void aMedalNotHeldOffersItsTask() throws InterruptedException {
        // User 100002, for whom medal 301 is not held, so the page offers its task.
        AppRun.signIn(100002L);
        MedalAchievementDetailsActivity activity = open(301L, 1);
        View go = activity.findViewById(R.id.layoutGotoTask);
        // Waits for the entry and also for the title of medal 301's task, so the page is known to
        // show the right medal.
        AppRun.idleUntil("the task", () -> go.getVisibility() == View.VISIBLE
                && "Check in 7 days".contentEquals(((TextView) activity.findViewById(R.id.toolbar_title)).getText()));
        // Moves the main looper's clock one second ahead, running anything that falls due, before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.textGotoView).performClick();
        // Task type 1 leads to the check-in page, read from the next intent that AppRun.awaitStart
        // hands back.
        assertEquals(SignInActiveInvisibleActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
