/*
 * Fills a MutableLiveData with three icons before the sheet is built: two plain icons and a
 * gift-pack icon carrying the type-1 pack from FirstRechargeDialogTest.pack. LudoHomePacksDialog
 * reads that LiveData; after showDialog and a looper idle the test counts the RecyclerView rows,
 * checks the pack row's label and the more marker, then clicks the root view and expects the sheet
 * closed and its callback told false.
 */
package com.ixdevex.uplive.sharkhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.sharkhome.dialog.LudoHomePacksDialog;
import com.ixdevex.uplive.sharkhome.ludo.model.LudoHomeIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * The home's feature-icons sheet (LudoHomePacksDialog; the home page that opens it is not in the
 * app): it shows the icons its LiveData holds (a limited pack by the pack's name from the stand-in),
 * the "more" mark while there are few, and a tap outside closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LudoHomePacksDialogTest {

    @Test
    public void showsTheIconsAndATapOutsideCloses() throws InterruptedException {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Only this icon carries pack data; its row shows the pack's name, hence the bundle title
        // in the third row.
        LudoHomeIcon pack = new LudoHomeIcon(LudoHomeIcon.HOME_ICON_GIFT_PACK);
        pack.setGiftPack(FirstRechargeDialogTest.pack(activity, 1));
        // The list is set before the dialog exists, so the sheet already has three icons to show.
        MutableLiveData<java.util.List<LudoHomeIcon>> icons = new MutableLiveData<>();
        icons.setValue(Arrays.asList(new LudoHomeIcon(LudoHomeIcon.HOME_ICON_MANOR), new LudoHomeIcon(LudoHomeIcon.HOME_ICON_SHOP), pack));
        LudoHomePacksDialog sheet = new LudoHomePacksDialog(activity, icons);
        AtomicReference<Boolean> showing = new AtomicReference<>();
        // The first argument is passed empty; only the callback matters to this test.
        sheet.showDialog("", shown -> {
            showing.set(shown);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(showing.get());
        RecyclerView list = dialog.findViewById(R.id.rvIcons);
        // Three laid-out children means every icon was bound by the time the looper went idle.
        assertEquals(3, list.getChildCount());
        assertEquals("Weekend bundle", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivMore).getVisibility());

        dialog.findViewById(R.id.viewRootDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(showing.get());
    }
}
