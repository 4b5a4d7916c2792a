package com.ixdevex.uplive.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserSession;

/**
 * The debug builds' environment switch (LoginView's button2, shown in debug builds only: this build
 * is a release one, so the dialog is opened on the login screen as that button does).
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

    @Test
    public void switchToStageDropsTheSessionAndRestartsOnItsHosts() throws InterruptedException {
        AppRun.signIn();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        APIConfigs.showEnvironmentDialog(login);
        ListView choices = (ListView) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // product, stage, dev: the current one (product) is checked.
        assertEquals(0, choices.getCheckedItemPosition());
        choices.performItemClick(null, 1, 1);
        assertEquals(APIConfigs.Environment.STAGE, APIConfigs.environment);
        assertTrue(APIConfigs.userLoginUrl().startsWith("https://stage-api.apptest.example/"));
        assertEquals(0, UserSession.getPrefs(UserSession.prefsName).getInt("environment", -1));
        assertFalse(UserSession.isLoggedIn());
        Intent restart = AppRun.awaitStart();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
