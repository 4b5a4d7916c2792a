package com.ixdevex.uplive.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the main screen's tests share: the app started as a user starts it, on a bottom tab of the main screen. */
public final class MainRun {

    private MainRun() {
    }

    /** Starts the app from the launcher as a guest (the splash opens the main screen) and taps the bottom tab of this id (0: none). */
    public static Activity home(int tab) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return tab(AppRun.open(AppRun.awaitStart()), tab);
    }

    /** Signs the seed user in through the app's login and taps the bottom tab of this id (0: none) on the main screen it opens. */
    public static Activity home(long uid, int tab) throws InterruptedException {
        return tab(AppRun.open(AppRun.signIn(uid)), tab);
    }

    private static Activity tab(Activity main, int tab) {
        if (tab != 0) main.findViewById(tab).performClick();
        return main;
    }

    /** Taps the view (its clickable row) and hands on the intent of the screen it opens, which must be of this class. */
    public static Intent tapOpens(View view, Class<? extends Activity> screen) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.clickable(view).performClick();
        Intent next = AppRun.awaitStart();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
