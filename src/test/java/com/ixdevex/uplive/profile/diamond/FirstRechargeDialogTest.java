/*
 * Shows the first-recharge dialog twice over a set-up wallet activity to check its two buttons.
 * The claim button runs the listener given to the constructor and dismisses the dialog. The detail
 * link starts a page for the first-recharge url and dismisses it too.
 */
package com.ixdevex.uplive.profile.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The old first-recharge package dialog (FirstRechargeDialog; no caller in the app), over the wallet. */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeDialogTest {

    @Test
    public void claimRunsTheCallersListenerAndDetailsOpenThePackagePage() throws InterruptedException {
        Activity wallet = Robolectric.buildActivity(DiamondListActivity.class).setup().get();
        AtomicBoolean claimed = new AtomicBoolean();
        // The listener only sets a flag, so the test can see that the claim tap reached it.
        FirstRechargeDialog dialog = new FirstRechargeDialog(wallet, v -> claimed.set(true));
        dialog.show();
        dialog.findViewById(R.id.btnGet).performClick();
        assertTrue(claimed.get());
        assertFalse(dialog.isShowing());

        // A second dialog with a null listener, used only for the detail link.
        FirstRechargeDialog again = new FirstRechargeDialog(wallet, null);
        again.show();
        again.findViewById(R.id.txtDetail).performClick();
        Intent page = AppRun.awaitStart();
        // The started page may carry the url as its data Uri or inside the "webView" WebViewModel
        // extra; either way it is compared, as a string, with APIConfigs.getFirstRechargeUrl().
        assertEquals(com.ixdevex.uplive.common.APIConfigs.getFirstRechargeUrl(), String.valueOf(page.getData() != null ? page.getData()
                : ((com.ixdevex.uplive.webview.WebViewModel) page.getParcelableExtra("webView")).getUrl()));
        assertFalse(again.isShowing());
    }
}
