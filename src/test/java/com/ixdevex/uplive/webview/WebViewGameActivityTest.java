/*
 * Opens WebViewGameActivity the way the live room does, with a web page model for the game URL, a
 * LiveListModel room and a "from" value. It waits until the WebView in the window has loaded that
 * URL. It then checks that the window keeps the screen on and that a back key-up sends the user to
 * LiveWatchActivity with the same room id and isFromWindow set, while the game screen finishes.
 */
package com.ixdevex.uplive.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The H5 game screen (WebViewGameActivity), as the live room opens it with the room and the game page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewGameActivityTest {

    @Test
    public void theGameShowsWithTheScreenOnAndBackReturnsToTheRoom() throws InterruptedException {
        LiveListModel room = new LiveListModel();
        room.setRoomId(700001L);
        room.setUid(100002L);
        String game = "https://h5.appmain.example/game/ludo";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGameActivity.class)
                .putExtra("webView", new WebViewModel().setUrl(game)).putExtra("roominfo", room).putExtra("from", 1);
        Activity page = AppRun.open(intent);
        // The WebView can appear after layout, so it is searched for again on each poll rather
        // than once.
        AppRun.idleUntil("the game page", () -> {
            WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
            return web != null && game.equals(shadowOf(web).getLastLoadedUrl());
        });
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Earlier queued activity starts are cleared, so awaitStart returns the intent caused by
        // the back key.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // onKeyUp is called directly with a back key-up event; the activity reacts on key-up, not
        // through onBackPressed.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent back = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(700001L, ((LiveListModel) back.getParcelableExtra("roominfo")).getRoomId());
        assertTrue(back.getBooleanExtra("isFromWindow", false));
        assertTrue(page.isFinishing());
    }
}
