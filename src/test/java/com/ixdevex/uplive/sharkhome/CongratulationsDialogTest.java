/*
 * Builds a CongratulationsDialog on a bare BaseActivity, feeds it a pack assembled in memory with
 * one regular and one one-time item, and checks the text slots and the visibility callback. The
 * callback passed to showDialog stores each shown flag it receives in an AtomicReference, so the
 * test can see true after show and false after confirm. No network is involved; the main looper is
 * idled after the show and after the click so work posted by the dialog runs before anything is
 * read.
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
import com.ixdevex.uplive.model.json.HomePageRecharge;
import com.ixdevex.uplive.sharkhome.dialog.congratulations.CongratulationsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** The recharge-success dialog: regular rewards fill the top row, one-time rewards the bottom row; confirm closes it. */
@RunWith(RobolectricTestRunner.class)
public class CongratulationsDialogTest {

    @Test
    public void showsRewardsByRowAndConfirmCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CongratulationsDialog dialog = new CongratulationsDialog(activity, activity.getLayoutInflater());
        // Holds the last flag handed to the callback; stays null until showDialog reports.
        AtomicReference<Boolean> showing = new AtomicReference<>();

        HomePageRecharge.DataDTO.PacksDTO pack = new HomePageRecharge.DataDTO.PacksDTO();
        pack.setPackType(1);
        ArrayList<HomePageRecharge.DataDTO.PacksDTO.ItemsDTO> items = new ArrayList<>();
        items.add(item("Coins", false));
        items.add(item("Frame", true));
        pack.setItems(items);
        dialog.showDialog(pack, shown -> {
            showing.set(shown);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(showing.get());
        assertEquals("Coins", ((TextView) shown.findViewById(R.id.tvCongratulationTop1)).getText().toString());
        // With only one regular item the second top slot is left with empty text.
        assertEquals("", ((TextView) shown.findViewById(R.id.tvCongratulationTop2)).getText().toString());
        // Frame is one-time, so it takes the first bottom slot rather than the second top one.
        assertEquals("Frame", ((TextView) shown.findViewById(R.id.tvCongratulationBottom1)).getText().toString());

        shown.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertFalse(showing.get());
    }

    /**
     * Every item gets a count of 5 and style 0; only the name and the one-time flag vary between
     * calls.
     */
    private static HomePageRecharge.DataDTO.PacksDTO.ItemsDTO item(String name, boolean oneTime) {
        HomePageRecharge.DataDTO.PacksDTO.ItemsDTO item = new HomePageRecharge.DataDTO.PacksDTO.ItemsDTO();
        item.setName(name);
        item.setCount(5);
        item.setStyle(0);
        item.setOneTimeReward(oneTime);
        return item;
    }
}
