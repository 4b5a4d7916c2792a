package com.ixdevex.uplive.init.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.UserSession;

/** The splash: the popups of the user's country, and one move on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void keepsThePopupOfTheSignedInUsersCountry() throws InterruptedException {
        AppRun.signIn(100002L);
        UserSession.popupModel = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.awaitStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Ravi is in IN: the stand-in answers IN's popups, of which the splash keeps the type-2 one.
        assertEquals("https://h5.appmain.example/in", UserSession.popupModel.getJumpUrl());
    }

    @Test
    public void popupsAfterTheFallbackOpenNoSecondMainScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.popupModel = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The 3-second fallback runs before the stand-in's popups are in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppRun.idleUntil("the popups", () -> TestUPApplication.api.calls().contains("/service/pop/up/get") && UserSession.popupModel != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
