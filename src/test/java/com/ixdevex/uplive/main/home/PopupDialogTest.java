/*
 * Checks the home screen's promo popup. startAndAwaitPopup opens the home Activity and waits until
 * a PopupDialog is showing. seen reads the stored PopupModel rows to tell whether the popup was
 * marked as seen. One test closes the popup by tapping its image and the other by its close
 * button, and both then expect the dialog gone and the stored row marked.
 */
package com.ixdevex.uplive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.DbHelper;

/** The home screen's promo popup (PopupDialog): the splash keeps the server's popup, the main screen shows it once. */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {

    static Dialog startAndAwaitPopup() throws InterruptedException {
        Activity main = MainRun.home(0);
        // A one-element array lets the lambda given to idleUntil hand back the found dialog,
        // because a lambda can capture only effectively final locals.
        Dialog[] popup = new Dialog[1];
        AppRun.idleUntil("the popup", () -> (popup[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PopupDialog && d.isShowing()).findFirst().orElse(null)) != null);
        return popup[0];
    }

    static boolean seen() {
        List<PopupModel> stored = DbHelper.getSession(RuntimeEnvironment.getApplication()).getPopupModelDao().loadAll();
        // Seen means the first stored row has type -1, and an empty table counts as not seen.
        return !stored.isEmpty() && stored.get(0).getType() == -1;
    }

    @Test
    public void aTapOnTheImageOpensItsPage() throws InterruptedException {
        Dialog popup = startAndAwaitPopup();
        // Clearing the recorded starts first makes awaitStart return the page the tap opens, not
        // an activity started earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        popup.findViewById(R.id.ivImage).performClick();
        Intent page = AppRun.awaitStart();
        assertEquals(ComWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address travels as a WebViewModel parcelable under the webView extra.
        assertEquals("https://h5.appmain.example/welcome", ((WebViewModel) page.getParcelableExtra("webView")).getUrl());
        assertFalse(popup.isShowing());
        assertTrue(seen());
    }

    @Test
    public void closeMarksItSeen() throws InterruptedException {
        Dialog popup = startAndAwaitPopup();
        popup.findViewById(R.id.btnClose).performClick();
        assertFalse(popup.isShowing());
        assertTrue(seen());
    }
}
