package com.ixdevex.uplive.main.news.list;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdevex.uplive.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news list (NewsListActivity -> NewsListFragment -> NewsFeedDelegate): the stories the server lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Test
    public void theNewsListShowsTheServersStories() throws InterruptedException {
        AppRun.signIn(100001L);
        // Opened without extras, as the hot list's news row does (LiveNewsHolder.onClick).
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class));
        View root = page.getWindow().getDecorView();
        AppRun.idleUntil("the stories", () -> AppRun.text(root, "Mei reaches 10k followers") != null);
        assertNotNull(AppRun.text(root, "Ravi's late-night Ludo marathon"));
        assertNotNull(AppRun.text(root, "Lina opens her new singing room"));
    }
}
