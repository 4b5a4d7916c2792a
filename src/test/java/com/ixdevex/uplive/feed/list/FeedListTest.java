/*
 * Drives the feed screens through Robolectric and checks them by the post texts they show. One
 * test opens the home screen on its social tab and waits until three known texts are present. The
 * other opens FeedListActivity for uid 100002, waits for that user's post, and then asserts that
 * another user's post text is absent. Both tests open screens and wait through AppRun, and depend
 * on posts already held in the test application's data.
 */
package com.ixdevex.uplive.feed.list;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.main.MainRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed lists (FeedListFragment, FeedListController): the square on the home screen's social tab, a user's posts. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

    @Test
    public void theSocialTabShowsTheSquare() throws InterruptedException {
        // MainRun.home is given the social tab's view id, and the whole decor view is searched, so
        // a text anywhere in the window counts.
        View root = MainRun.home(R.id.layoutSocial).getWindow().getDecorView();
        // All three texts must be found in the same check; waiting instead of asserting at once
        // lets the feed finish loading.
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
        // This is checked only after the wait, so an absent text reflects a loaded list rather
        // than one not yet filled.
        assertNull(text(root, "My new song"));
    }
}
