/*
 * Fetches the type-1 pack with FirstRechargeDialogTest.pack, shows it in a LimitedTimeBundleDialog
 * and then advances Robolectric's main-looper clock to drive its countdown. The callback flag and
 * the views of the latest ShadowDialog are read after each step. Because the looper clock is
 * simulated, the two-second and ninety-minute waits take no real time.
 */
package com.ixdevex.uplive.sharkhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.model.json.HomePageRecharge;
import com.ixdevex.uplive.sharkhome.dialog.limited.LimitedTimeBundleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * The limited-time bundle dialog, fed with the stand-in's limited pack (ending 90 minutes after the
 * request): title, price, multiplier and rewards by row, a countdown to the end, and it closes itself
 * when the pack ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitedTimeBundleDialogTest {

    @Test
    public void showsThePackWithItsCountdownAndClosesWhenItEnds() throws InterruptedException {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomePageRecharge.DataDTO.PacksDTO pack = FirstRechargeDialogTest.pack(activity, 1);
        LimitedTimeBundleDialog dialog = new LimitedTimeBundleDialog(activity, activity.getLayoutInflater());
        AtomicReference<Boolean> showing = new AtomicReference<>();
        dialog.showDialog(pack, shown -> {
            showing.set(shown);
            return Unit.INSTANCE;
        });
        AppRun.idleUntil("the dialog", () -> Boolean.TRUE.equals(showing.get()));

        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Weekend bundle", ((TextView) shown.findViewById(R.id.tv_limited_time_title)).getText().toString());
        assertEquals("$4.99", ((TextView) shown.findViewById(R.id.btnRechargeNow)).getText().toString());
        assertEquals("300%", ((TextView) shown.findViewById(R.id.tvValueMultiplier)).getText().toString());
        // The regular reward heads the top row, the one-time reward the bottom row.
        assertEquals("Coins", ((TextView) shown.findViewById(R.id.tv_limited_top1)).getText().toString());
        assertEquals("Emoji pack", ((TextView) shown.findViewById(R.id.tv_limited_bottom1)).getText().toString());

        // Two seconds after the show, 90 minutes less about 2 seconds gives roughly 01:29:58; only
        // the hours and minutes are fixed, as the exact seconds can vary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String left = ((TextView) shown.findViewById(R.id.tv_bundle_disappears_time)).getText().toString();
        assertTrue(left, left.startsWith("01:29:"));

        // Idling through the full 90 minutes runs the countdown out, after which the dialog must
        // have closed and told its callback false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        assertFalse(shown.isShowing());
        assertFalse(showing.get());
    }
}
