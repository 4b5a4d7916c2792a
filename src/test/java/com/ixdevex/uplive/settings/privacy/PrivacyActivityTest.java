/*
 * Checks the privacy page while signed in: switching off the location is saved in the stored
 * profile settings read through storedSetting, and the cancel-account row starts its own page.
 * settle runs after each test so late requests end with it.
 */
package com.ixdevex.uplive.settings.privacy;

import static com.ixdevex.uplive.settings.ui.GiftSettingsActivityTest.storedSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.settings.ui.CancelAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy settings (PrivacyActivity with PrivacyFragment, the Settings row privacySettingsRL). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void hidingTheLocationIsSavedInTheProfileSettings() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CompoundButton location = activity.findViewById(R.id.locationSwitch);
        // Nothing saved yet: the location shows.
        assertTrue(location.isChecked());
        location.performClick();
        // Waits because the setting is saved after the click, not at once.
        AppRun.idleUntil("the saved switch", () -> storedSetting().has("locationShowSwitch"));
        // After one click the stored value is 1, so 1 is what a hidden location is saved as.
        assertEquals(1, storedSetting().get("locationShowSwitch").getAsInt());
    }

    @Test
    public void theCancelAccountRowOpensItsPage() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.clCancelAccount).performClick();
        // The row only starts CancelAccountActivity; its content is not checked here.
        assertEquals(CancelAccountActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
