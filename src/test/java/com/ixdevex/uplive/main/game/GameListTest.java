/*
 * Checks the games list on the main screen for a signed-in user and for a guest. The `LUDO` URL is
 * both the shown text of the last-played row and the page URL expected in the opened
 * `ComWebViewActivity`'s "webView" extra.
 */
package com.ixdevex.uplive.main.game;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle tab's games list (GameFragment, GameListFragment): the server's game modules and the games the user played last. */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    /**
     * The last-played row shows this URL as its text, so one constant both finds the row and
     * checks the opened page.
     */
    static final String LUDO = "https://h5.appmain.example/game/ludo";

    @Test
    public void theUsersLastPlayedGameOpensItsPage() throws InterruptedException {
        // The user is signed in and no tab is tapped.
        View root = MainRun.home(100001L, 0).getWindow().getDecorView();
        AppRun.idleUntil("the last played game", () -> text(root, LUDO) != null && text(root, "Ludo games") != null);
        WebViewModel page = MainRun.tapOpens(text(root, LUDO), ComWebViewActivity.class).getParcelableExtra("webView");
        assertEquals(LUDO, page.getUrl());
    }

    @Test
    public void aGuestSeesNoLastPlayedGames() throws InterruptedException {
        View root = MainRun.home(0).getWindow().getDecorView();
        // Waiting for the game modules first means the absence check runs after loading rather
        // than before it.
        AppRun.idleUntil("the game modules", () -> text(root, "Ludo games") != null);
        assertNull(text(root, LUDO));
    }
}
