/*
 * Loads the home recharge page through RechargeGamePageDaoImpl, which hands a HomePageRecharge to
 * a callback, and picks a pack by type from it. The pack helper is shared with the limited-bundle
 * and packs-sheet tests, so all three read the same server data. Here the type-0 pack is shown in
 * a FirstRechargeDialog whose callback reports true once it is up; the test reads the price hint
 * and reward slots, checks the shown-today flag and presses Recharge.
 */
package com.ixdevex.uplive.sharkhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.model.json.HomePageRecharge;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.sharkhome.dialog.dao.impl.RechargeGamePageDaoImpl;
import com.ixdevex.uplive.sharkhome.dialog.firstrecharge.FirstRechargeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import unnamed.UserSession;

/**
 * The first-recharge pack dialog, fed with the home's recharge page from the stand-in: it shows
 * the pack's price and its rewards; Recharge opens the diamond recharge page and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeDialogTest {

    /** The pack of a type on the stand-in's recharge page, as the home reads it. */
    static HomePageRecharge.DataDTO.PacksDTO pack(BaseActivity activity, int type) throws InterruptedException {
        // The DAO delivers its result through page::set, and idleUntil runs the looper until that
        // callback has fired.
        AtomicReference<HomePageRecharge> page = new AtomicReference<>();
        new RechargeGamePageDaoImpl(activity).getRechargeGamePage(page::set);
        AppRun.idleUntil("the recharge page", () -> page.get() != null);
        // Returns the first pack whose type matches; a page without one fails the caller with an
        // AssertionError instead of returning null.
        for (HomePageRecharge.DataDTO.PacksDTO pack : page.get().getData().getPacks()) {
            if (pack.getPackType() == type) return pack;
        }
        throw new AssertionError("no pack of type " + type);
    }

    @Test
    public void showsThePackAndRechargeOpensTheRechargePage() throws InterruptedException {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FirstRechargeDialog dialog = new FirstRechargeDialog(activity, activity.getLayoutInflater());
        AtomicReference<Boolean> showing = new AtomicReference<>();
        dialog.showDialog(pack(activity, 0), shown -> {
            showing.set(shown);
            return Unit.INSTANCE;
        });
        // The test polls until the callback has reported true rather than idling the looper a
        // fixed number of times.
        AppRun.idleUntil("the dialog", () -> Boolean.TRUE.equals(showing.get()));

        Dialog shown = ShadowDialog.getLatestDialog();
        String hint = ((TextView) shown.findViewById(R.id.tvHint)).getText().toString();
        // The whole hint is the assertion message, so a failure shows its text; both the price and
        // the percentage must appear in it.
        assertTrue(hint, hint.contains("$0.99") && hint.contains("$500%"));
        // The biggest reward (5000 coins) fills the big slot; the second (72 hours) reads as days.
        assertEquals("Coins", ((TextView) shown.findViewById(R.id.tvBig)).getText().toString());
        assertEquals("5000", ((TextView) shown.findViewById(R.id.tvReward)).getText().toString());
        assertEquals("Dice skin", ((TextView) shown.findViewById(R.id.tvSmallTop)).getText().toString());
        // Showing the dialog must leave the first-charge flag for today set in UserSession.
        assertTrue(UserSession.isFirstChargeShownToday());

        shown.findViewById(R.id.tvRecharge).performClick();
        // The started Intent is read from the host activity's shadow; after an idle the dialog
        // must be closed and its callback told false.
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiamondListActivity.class.getName(), recharge.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertFalse(showing.get());
    }
}
