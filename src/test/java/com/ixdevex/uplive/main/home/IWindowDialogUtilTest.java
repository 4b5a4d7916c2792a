/*
 * Checks the order of the popup queue by pushing three plain dialogs with priorities 1, 3 and 5,
 * then dismissing each dialog in turn. Each push carries a callback that adds a name to the shown
 * list, so the list records the order the dialogs were shown. Every assertion comes after the main
 * looper is idled, so any work the queue posted has run first.
 */
package com.ixdevex.uplive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.ixdevex.uplive.main.MainRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The popup queue (IWindowDialogUtil, a public call): queued dialogs show one at a time, the higher priority first. */
@RunWith(RobolectricTestRunner.class)
public class IWindowDialogUtilTest {

    @Test
    public void queuedDialogsShowOneAtATimeByPriority() throws InterruptedException {
        Activity main = MainRun.home(0);
        List<String> shown = new ArrayList<>();
        Dialog first = new Dialog(main), low = new Dialog(main), high = new Dialog(main);
        // This first push goes into an empty queue, so its dialog shows even though its priority,
        // 1, is the lowest. Priority only orders the dialogs still waiting.
        IWindowDialogUtil.INSTANCE.pushToDialogQueue(first, 0x2001, 1, "home", null, () -> { shown.add("first"); return kotlin.Unit.INSTANCE; });
        IWindowDialogUtil.INSTANCE.pushToDialogQueue(low, 0x2002, 3, "home", null, () -> { shown.add("low"); return kotlin.Unit.INSTANCE; });
        IWindowDialogUtil.INSTANCE.pushToDialogQueue(high, 0x2003, 5, "home", null, () -> { shown.add("high"); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShowing());
        assertFalse(low.isShowing() || high.isShowing());
        // Dismissing the dialog that is showing lets the queue pick the next one. Priority 5 beats
        // 3, so high shows before low even though it was pushed later.
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(high.isShowing());
        assertFalse(low.isShowing());
        high.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(low.isShowing());
        low.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Each callback fired once, in display order.
        assertEquals(List.of("first", "high", "low"), shown);
    }
}
