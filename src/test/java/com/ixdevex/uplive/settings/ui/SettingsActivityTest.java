/*
 * Drives SettingsActivity the way the app reaches it: each test signs in, opens the user-settings
 * route through Router, takes the started Intent from AppRun.awaitStart and launches it with
 * AppRun.open. From that page the tests follow rows to other activities, flip the entry-text
 * switch and poll the signed-in user's record in TestUPApplication.api until its setting JSON
 * holds highLevelText, and confirm logout through its dialog.
 */
package com.ixdevex.uplive.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.router.Router;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.config.ModuleConfig;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.profile.ui.BlackListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.UserSession;

/** The settings page (SettingsActivity with ProfileSettingsDC/SettingsDC), opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Returns the launched SettingsActivity; the route must resolve to exactly that class or the
     * test fails here, before any row is touched.
     */
    private static Activity openSettings() throws InterruptedException {
        AppRun.signIn();
        // assertTrue requires the route's open call to report success on the application context.
        assertTrue(Router.create(ModuleConfig.Module.USER.USER_SETTING_ACTIVITY).open(RuntimeEnvironment.getApplication()));
        // AppRun.awaitStart yields the Intent the router started, which is checked and then
        // launched with AppRun.open.
        Intent intent = AppRun.awaitStart();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return AppRun.open(intent);
    }

    @Test
    public void rowsOpenTheirPages() throws InterruptedException {
        Activity settings = openSettings();
        settings.findViewById(R.id.aboutRL).performClick();
        assertEquals(AboutActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        // The other rows drop a second tap within the double-click interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settings.findViewById(R.id.layoutBlock).performClick();
        assertEquals(BlackListActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void theEntryTextSwitchIsSavedInTheProfileSettings() throws InterruptedException {
        Activity settings = openSettings();
        CompoundButton entry = settings.findViewById(R.id.myEnterSwitch);
        // Flips whatever state the switch shows, so the test holds whether it starts on or off;
        // the expected value is read afterwards from the switch itself.
        entry.setChecked(!entry.isChecked());
        int expected = entry.isChecked() ? 1 : 0;
        // The saved settings arrive as a JSON string in the user's setting field, so each poll
        // parses that string again to look for highLevelText.
        JsonObject user = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        AppRun.idleUntil("the saved switch", () -> user.has("setting")
                && JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject().has("highLevelText"));
        // A checked switch must be stored as 1 and an unchecked one as 0.
        assertEquals(expected, JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject().get("highLevelText").getAsInt());
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLogin() throws InterruptedException {
        Activity settings = openSettings();
        assertEquals("Logout", ((TextView) settings.findViewById(R.id.logout)).getText().toString());
        settings.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation first; pressing the positive button of the latest
        // AlertDialog is what ends the session.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirmation four things must hold together: the login page started, the logout
        // endpoint called on TestUPApplication.api, UserSession logged out and the settings page
        // finishing.
        Intent login = AppRun.awaitStart();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(TestUPApplication.api.calls().contains("/service/user/logout"));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
