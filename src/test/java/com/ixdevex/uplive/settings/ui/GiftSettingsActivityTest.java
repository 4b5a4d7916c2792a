package com.ixdevex.uplive.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPreferences;

/** The gift settings (GiftSettingsActivity with ProfileSettingsController, from Settings and the live room's menus). */
@RunWith(RobolectricTestRunner.class)
public class GiftSettingsActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The signed-in user's settings JSON on the stand-in (empty until one is saved). */
    public static JsonObject storedSetting() {
        JsonObject user = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        return user.has("setting") ? JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject() : new JsonObject();
    }

    @Test
    public void theMarqueeSwitchIsSavedInTheProfileSettings() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(GiftSettingsActivity.class).setup().get();
        CompoundButton marquee = activity.findViewById(R.id.myMarqueeSwitch);
        // No room-notice setting yet: the marquee shows on.
        assertTrue(marquee.isChecked());
        marquee.setChecked(false);
        AppRun.idleUntil("the saved switch", () -> storedSetting().has("roomNotice"));
        assertEquals(0, storedSetting().get("roomNotice").getAsInt());
    }

    @Test
    public void theGiftEffectsSwitchIsKeptOnTheDevice() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(GiftSettingsActivity.class).setup().get();
        CompoundButton effects = activity.findViewById(R.id.giftSwitch);
        boolean before = UserPreferences.isGiftShow();
        assertEquals(before, effects.isChecked());
        effects.setChecked(!before);
        assertEquals(!before, UserPreferences.isGiftShow());
        assertFalse(storedSetting().has("giftShow"));
    }
}
