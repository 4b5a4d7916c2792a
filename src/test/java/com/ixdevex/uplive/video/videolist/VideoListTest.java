package com.ixdevex.uplive.video.videolist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The short-video list (VideoListActivity, VideoListHandler): the recommended videos; a tap opens the video. Nothing in the app opens the activity: it starts by intent. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void theRecommendedVideosOpenOnATap() throws InterruptedException {
        Activity page = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        AppRun.idleUntil("the videos", () -> (grid[0] = (RecyclerView) AppRun.find(page.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0)) != null
                && grid[0].getChildCount() > 0);
        // Only the video post of the stand-in's feed (Lina's) is listed.
        assertEquals(1, grid[0].getAdapter().getItemCount());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        grid[0].getChildAt(0).performClick();
        Intent video = AppRun.awaitStart();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(900002L, ((FeedInfoModel) video.getParcelableExtra("feedinfo")).getRid());
    }
}
