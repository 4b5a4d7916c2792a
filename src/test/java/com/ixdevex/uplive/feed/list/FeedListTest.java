package com.ixdevex.uplive.feed.list;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The feed lists (FeedListFragment, FeedListController): the square on the home screen's social tab, a user's posts. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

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

    @Test
    public void theSocialTabShowsTheSquare() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = AppRun.open(AppRun.awaitStart());
        main.findViewById(R.id.layoutSocial).performClick();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the square's posts", () -> text(root, "Ludo night with friends") != null
                && text(root, "My new song") != null && text(root, "Who is up for a round?") != null);
    }

    @Test
    public void aUsersFeedShowsOnlyTheirPosts() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedListActivity.class)
                .putExtra("config", new FeedConfig(100002L, false));
        Activity feed = AppRun.open(intent);
        View root = feed.getWindow().getDecorView();
        AppRun.idleUntil("Ravi's post", () -> text(root, "Ludo night with friends") != null);
        assertNull(text(root, "My new song"));
    }
}
