/*
 * Opens the activity medal page for medal 401 as the signed-in default user. It checks the medal's
 * intro text and that a time it was won is shown, and settles the app's requests after the test.
 */
package com.ixdevex.uplive.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An activity medal (MedalActivitesDetailsActivity, from the activities wall with the medal id). */
@RunWith(RobolectricTestRunner.class)
public class MedalActivitesDetailsActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void showsTheMedalsIntroAndWhenItWasWon() throws InterruptedException {
        AppRun.signIn();
        // Only the medal id is passed; unlike the achievement details, this page takes no task
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalActivitesDetailsActivity.class)
                .putExtra(MedalActivitesDetailsActivity.KEY_MEDAL_ID, 401L);
        MedalActivitesDetailsActivity activity = Robolectric.buildActivity(MedalActivitesDetailsActivity.class, intent).setup().get();
        TextView intro = activity.findViewById(R.id.titleText);
        // The intro arrives with the page's load, so polling until its text is non-empty marks the
        // load as done.
        AppRun.idleUntil("the medal", () -> intro.getText().length() > 0);
        assertEquals("Joined the new year party", intro.getText().toString());
        // Only the presence of the won time is checked, not its exact text.
        assertTrue(((TextView) activity.findViewById(R.id.reapTimeExpression)).getText().length() > 0);
    }
}
