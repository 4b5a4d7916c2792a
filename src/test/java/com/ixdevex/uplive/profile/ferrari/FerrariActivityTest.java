/*
 * Opens the mounts page for uid 100002 while signed in and checks that the first mount name in the
 * window, found by the tvName id, reads "Tiger".
 */
package com.ixdevex.uplive.profile.ferrari;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/** A user's mounts (FerrariActivity with the user's uid, as the profile page's garage "see more" starts it). */
@RunWith(RobolectricTestRunner.class)
public class FerrariActivityTest {

    @After
    public void settle() throws InterruptedException {
        // Lets pending requests and looper work finish so they don't run into the next test.
        AppRun.settle();
    }

    @Test
    public void showsTheUsersMounts() throws InterruptedException {
        AppRun.signIn();
        // The "uid" extra chooses whose mounts the page loads.
        Activity activity = Robolectric.buildActivity(FerrariActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FerrariActivity.class).putExtra("uid", 100002L)).setup().get();
        // The rows arrive after the request, so the wait polls until a tvName view exists;
        // AppRun.find returns the first match, which the assertion then reads.
        AppRun.idleUntil("the mounts", () -> AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.tvName) != null);
        assertEquals("Tiger", ((TextView) AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.tvName)).getText().toString());
    }
}
