/*
 * Drives a level-up celebration from end to end. An event for level 21 is added to the shared
 * LiveBaseUtil.levelUpEvents queue and posted on the event bus. The test then waits until a
 * LevelUpgradeDialog is the latest dialog and checks its header text and that the queue has been
 * drained. Last, it checks that the dialog closes within six seconds with no tap.
 */
package com.ixdevex.uplive.main.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.live.base.LiveBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.EventBusUtils;
import unnamed.LevelUpEvent;

/**
 * The level-up celebration (LevelUpgradeDialog), shown by a screen (BaseUpActivity) for each queued
 * LevelUpEvent. Nothing in the app queues one yet: the test queues it as a level-up notice would.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpgradeDialogTest {

    @Test
    public void aQueuedLevelUpShowsTheNewLevelAndClosesByItself() throws InterruptedException {
        Activity main = MainRun.home(0);
        LevelUpEvent event = new LevelUpEvent();
        event.level = 21;
        // The event is both queued and posted. A later assertion checks that showing the dialog
        // took it off this shared queue.
        LiveBaseUtil.levelUpEvents.add(event);
        EventBusUtils.post(event);
        AppRun.idleUntil("the level-up dialog", () -> ShadowDialog.getLatestDialog() instanceof LevelUpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected header is the gift_level_header string with the level number appended, so
        // the header text followed by 21.
        assertNotNull(AppRun.find(dialog.getWindow().getDecorView(), v -> v instanceof TextView
                && (main.getString(R.string.gift_level_header) + 21).contentEquals(((TextView) v).getText())));
        assertTrue(LiveBaseUtil.levelUpEvents.isEmpty());
        // Six seconds of simulated time pass with no user action, so only the dialog's own timing
        // can close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(dialog.isShowing());
    }
}
