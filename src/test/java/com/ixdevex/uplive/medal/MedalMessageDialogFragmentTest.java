/*
 * Shows the medal popup over a medal page, built from a message made in the test, so no server
 * data is needed. It checks that the popup shows the medal's description under the congratulation
 * title, and that tapping its image view dismisses it.
 */
package com.ixdevex.uplive.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.medal.data.model.MedalMessageModel;
import com.ixdevex.uplive.medal.dialog.MedalMessageDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The medal unlocked popup (MedalMessageDialogFragment.newInstance with the medal message; no caller names it). */
@RunWith(RobolectricTestRunner.class)
public class MedalMessageDialogFragmentTest {

    @Test
    public void showsTheMedalAndCloses() throws InterruptedException {
        // The medal page only hosts the popup; it is started with no intent extras.
        MedalMainActivity host = Robolectric.buildActivity(MedalMainActivity.class).setup().get();
        MedalMessageModel message = new MedalMessageModel();
        message.setId(7L);
        message.setImageUrl("https://img.example/medal/302.png");
        message.setMedalDesc("Ludo master");
        // newInstance sits on the Companion object.
        MedalMessageDialogFragment popup = MedalMessageDialogFragment.Companion.newInstance(message);
        popup.show(host.getSupportFragmentManager(), "medal");
        // show() commits the fragment transaction asynchronously, so the dialog exists only after
        // the looper has run.
        AppRun.idleUntil("the popup", () -> popup.getDialog() != null && popup.getDialog().isShowing());
        assertEquals("Ludo master", ((TextView) popup.getDialog().findViewById(R.id.nameText)).getText().toString());
        assertEquals(host.getString(R.string.congratulations_on_your_medal), ((TextView) popup.getDialog().findViewById(R.id.titleText)).getText().toString());
        // Moves the main looper's clock one second ahead before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dialog is kept in a local because the fragment may stop returning it once it is
        // dismissed.
        android.app.Dialog dialog = popup.getDialog();
        dialog.findViewById(R.id.imageView).performClick();
        // Runs the dismissal posted on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
