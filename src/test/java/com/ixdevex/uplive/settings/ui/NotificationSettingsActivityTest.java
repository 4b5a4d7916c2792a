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

    /**
     * Runs the main looper until the server holds a switch's save and the app has taken its reply (the
     * page shows the saved settings again): a switch pressed before that would be set back by that refresh.
     */
    private static void awaitSaved(String key) throws InterruptedException {
        AppRun.idleUntil("the saved " + key, () -> storedSetting().has(key));
        AppRun.settle();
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
        awaitSaved("push");
        assertEquals(0, storedSetting().get("push").getAsInt());
        // The page shows the saved settings again; the game messages, not among them, read 0 (off).
        assertFalse(push.isChecked());
        assertFalse(game.isChecked());
        press(game);
        awaitSaved("gameMessagePush");
        assertEquals(1, storedSetting().get("gameMessagePush").getAsInt());
        // The first change is kept beside the second.
        assertEquals(0, storedSetting().get("push").getAsInt());

        Activity again = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.pushSwitch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.gameNotificationSwitch)).isChecked());
    }
}
