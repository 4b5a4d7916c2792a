/*
 * Checks that the background and dynamic music switches on MusicSettingActivity write through to
 * UserSession and come back on a fresh launch. The test starts from whatever value UserSession
 * already holds, flips both switches by click, then builds a second activity and compares its
 * switches with the flipped state, so it passes whichever way the switches begin.
 */
package com.ixdevex.uplive.settings.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CompoundButton;

import com.aig.ludoup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSession;

/** The music/volume settings (MusicSettingActivity, the Settings row musicSettingRL): kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class MusicSettingActivityTest {

    @Test
    public void theSwitchesAreKeptAndShownAgain() {
        Activity activity = Robolectric.buildActivity(MusicSettingActivity.class).setup().get();
        CompoundButton background = activity.findViewById(R.id.background_music);
        CompoundButton dynamic = activity.findViewById(R.id.dynamic_music);
        boolean backgroundBefore = background.isChecked();
        assertEquals(UserSession.isBackgroundMusic(), backgroundBefore);
        // performClick toggles a CompoundButton, so each switch ends opposite to where it started;
        // only the background value is checked against UserSession directly.
        background.performClick();
        dynamic.performClick();
        assertEquals(!backgroundBefore, UserSession.isBackgroundMusic());

        Activity again = Robolectric.buildActivity(MusicSettingActivity.class).setup().get();
        assertEquals(!backgroundBefore, ((CompoundButton) again.findViewById(R.id.background_music)).isChecked());
        // The dynamic switch's expected value is read from the first activity after its click,
        // since its starting state is never asserted.
        assertEquals(dynamic.isChecked(), ((CompoundButton) again.findViewById(R.id.dynamic_music)).isChecked());
    }
}
