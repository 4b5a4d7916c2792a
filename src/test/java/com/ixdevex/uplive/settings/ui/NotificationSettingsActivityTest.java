package com.ixdevex.uplive.settings.ui;

import static com.ixdevex.uplive.settings.ui.GiftSettingsActivityTest.storedSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification settings (NotificationSettingsActivity, the Settings row notificationSettingsRL). */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** Toggles a switch as a user's touch does (the page ignores changes that are no press). */
    private static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    @Test
    public void eachSwitchIsSavedAndShownAgain() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        CompoundButton push = activity.findViewById(R.id.pushSwitch);
        CompoundButton game = activity.findViewById(R.id.gameNotificationSwitch);
        // No settings saved yet: push and game messages show on.
        assertTrue(push.isChecked());
        assertTrue(game.isChecked());
        press(push);
        AppRun.idleUntil("the saved push switch", () -> storedSetting().has("push"));
        assertEquals(0, storedSetting().get("push").getAsInt());
        press(game);
        AppRun.idleUntil("the saved game switch", () -> storedSetting().has("gameMessagePush"));
        assertEquals(0, storedSetting().get("gameMessagePush").getAsInt());
        // The first change is kept beside the second.
        assertEquals(0, storedSetting().get("push").getAsInt());

        Activity again = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.pushSwitch)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.gameNotificationSwitch)).isChecked());
    }
}
