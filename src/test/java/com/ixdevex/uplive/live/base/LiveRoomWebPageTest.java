/*
 * Opens the more menu in a watched room, taps its manor entry and checks the address that the
 * resulting half-screen web dialog's WebView loaded. The dialog is found by scanning the
 * activity's fragments, so the test waits until it is both attached and has a view before reading
 * from it.
 */
package com.ixdevex.uplive.live.base;

import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static com.ixdevex.uplive.live.LiveRoomRun.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In-room web pages (LiveRoomBase.openUrlInWebView through manager message 4075): the half-screen page of the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWebPageTest {

    /**
     * Returns the first attached LiveWebViewDialog, or null while none is attached yet; the
     * polling waits below depend on that null.
     */
    private static LiveWebViewDialog webDialog(LiveWatchActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWebViewDialog) return (LiveWebViewDialog) fragment;
        }
        return null;
    }

    @Test
    public void theManorEntryOpensItsPageHalfScreenWithTheRoomAndAnchor() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        LiveRoomRun.clickable(activity, R.id.btnShowMore).performClick();
        AppRun.idleUntil("the more menu", () -> text(popup(), activity.getString(R.string.manor)) != null);
        LiveRoomRun.tap(text(popup(), activity.getString(R.string.manor)));
        // Both checks are needed because the fragment can be attached before its view has been
        // created.
        AppRun.idleUntil("the web dialog", () -> webDialog(activity) != null && webDialog(activity).getView() != null);
        // The cast relies on the dialog's root view being the WebView itself.
        WebView page = (WebView) webDialog(activity).getView();
        String manor = APIConfigs.getManorUrl();
        // The separator depends on the configured base: a base with no '?' gets "?roomId=...",
        // while one such as "page?lang=en" gets "&roomId=...". 100002 is the anchor of seeded room
        // 700001.
        assertEquals(manor + (manor.contains("?") ? "&" : "?") + "roomId=700001&anchorUid=100002", shadowOf(page).getLastLoadedUrl());
    }
}
