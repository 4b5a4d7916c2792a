/*
 * Checks that PPMobAgent's background flag follows the main screen's stop and resume. The shadow
 * ActivityManager reports a single process whose importance the test sets, so whether the app
 * counts as in the background comes from that importance, not from the lifecycle calls alone.
 */
package com.ixdevex.uplive.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.upload.PPMobAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The app going to the background and back (BaseUpActivity.onStop / onResume). */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

    @Test
    public void backgroundPausesTheTrackerAndForegroundResumesIt() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRun.signIn()).setup();
        assertFalse(PPMobAgent.INSTANCE.isBackGround());
        // The user leaves the app: its process is no longer in the foreground when the screen stops.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.get().getPackageName(), 1, null);
        // A cached importance is what makes the stop count as leaving the app; it is registered
        // before the stop, which is when it is read.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager activityManager = (ActivityManager) main.get().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        // The screen is paused, then stopped, in the order Android drives them.
        main.pause().stop();
        assertTrue(PPMobAgent.INSTANCE.isBackGround());
        // Set back to foreground before the restart, so the resume sees the app in front again.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().start().resume();
        assertFalse(PPMobAgent.INSTANCE.isBackGround());
    }
}
