/*
 * Tests the invite popup fragment by pushing it through the fragment form of the popup queue, with
 * the fragment manager, TASK_ID and DIALOG_PRIORITY. show builds the fragment with an image
 * address and a callback that counts taps, waits until its dialog is showing, then lets one
 * simulated second pass. view looks a child up in the dialog's window. A tap on the cover must run
 * the callback once and close the popup. A tap on close must close it without running the
 * callback.
 */
package com.ixdevex.uplive.main.livelist.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.main.home.IWindowDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The fission (invite) activity popup (FissionActivityDialogFragment), shown through the popup queue with its task id. Nothing in the app creates it. */
@RunWith(RobolectricTestRunner.class)
public class FissionActivityDialogFragmentTest {

    static FissionActivityDialogFragment show(int[] taps) throws InterruptedException {
        Activity main = MainRun.home(0);
        // The callback increments taps[0]. An array is used because a lambda cannot change a
        // captured local int.
        FissionActivityDialogFragment popup = FissionActivityDialogFragment.Companion.newInstance("https://img.appmain.example/fission.webp", () -> taps[0]++);
        IWindowDialogUtil.INSTANCE.pushToDialogQueue(popup, ((FragmentActivity) main).getSupportFragmentManager(), "fission",
                FissionActivityDialogFragment.TASK_ID, FissionActivityDialogFragment.DIALOG_PRIORITY, "home", null, null);
        // The fragment has a dialog only once the queue has shown it, so the wait covers both a
        // null dialog and one not yet showing.
        AppRun.idleUntil("the popup", () -> popup.getDialog() != null && popup.getDialog().isShowing());
        // Its buttons ignore taps within 500 ms of the last (double taps): the user looks at it first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return popup;
    }

    static View view(FissionActivityDialogFragment popup, int id) {
        return popup.getDialog().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void aTapOnTheCoverGoesToTheActivity() throws InterruptedException {
        int[] taps = {0};
        FissionActivityDialogFragment popup = show(taps);
        view(popup, R.id.ivCover).performClick();
        // Idling runs the work posted by the tap, including the dismissal, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, taps[0]);
        // After dismissal the fragment may drop its dialog or keep a hidden one, and either state
        // counts as closed.
        assertTrue(popup.getDialog() == null || !popup.getDialog().isShowing());
    }

    @Test
    public void closeOnlyDismisses() throws InterruptedException {
        int[] taps = {0};
        FissionActivityDialogFragment popup = show(taps);
        view(popup, R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, taps[0]);
        assertFalse(popup.getDialog() != null && popup.getDialog().isShowing());
    }
}
