package com.ixdevex.uplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import unnamed.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start: the launcher is the splash, which moves on to the main screen once. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        Robolectric.buildActivity(SplashActivity.class, launch.setClassName(app, info.activityInfo.name)).setup();
        Intent next = AppRun.awaitStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash keeps the first type-2 popup of the user's country (the stand-in's seed) for the home screen.
        assertEquals("https://h5.appmain.example/welcome", UserSession.popupModel.getJumpUrl());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The splash moves on once: its 3-second fallback does not open a second main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
