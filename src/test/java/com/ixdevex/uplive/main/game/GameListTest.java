package com.ixdevex.uplive.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battle tab's games list (GameFragment, GameListFragment): the server's game modules and the games the user played last. */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static final String LUDO = "https://h5.appmain.example/game/ludo";

    @Test
    public void theUsersLastPlayedGameOpensItsPage() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the last played game", () -> text(root, LUDO) != null && text(root, "Ludo games") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View game = text(root, LUDO);
        while (!game.hasOnClickListeners()) game = (View) game.getParent();
        game.performClick();
        Intent page = AppRun.awaitStart();
        assertEquals(ComWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LUDO, ((WebViewModel) page.getParcelableExtra("webView")).getUrl());
    }

    @Test
    public void aGuestSeesNoLastPlayedGames() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = AppRun.open(AppRun.awaitStart());
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the game modules", () -> text(root, "Ludo games") != null);
        assertNull(text(root, LUDO));
    }
}
