/*
 * Covers posting from FeedPublishActivity end to end, and the presenter's failure path.
 * openPublishPage signs in uid 100001, builds a FeedContentModel of type 0 with at most one
 * resource URL, and opens the publish page with it. post scans the server data's mainFeeds array
 * for the row whose content text matches. The success test types a text, taps the first button,
 * waits for the row, checks its owner and picture, and then skips started activities until
 * FeedListActivity. The failure test points the API at a port with no listener and expects
 * MSG_PUBLISH_FAILED carrying the very request object.
 */
package com.ixdevex.uplive.feed.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.list.FeedListActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicContentOuterClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LiveManager;

/**
 * Publishing a post (FeedPublishActivity, then the home screen's background upload: MainFragment,
 * DynamicUploadThread, FeedPublishPresenter). A local picture or video goes to the file upload host
 * first, which has no stand-in: the post here carries a picture already on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPublishTest {

    /**
     * Compared verbatim with the first resourceUrls entry of the stored post.
     */
    static final String PICTURE = "https://img.appmain.example/feed/asha-1.jpg";

    static Activity openPublishPage(String picture) throws InterruptedException {
        AppRun.open(AppRun.signIn(100001L));
        FeedContentModel content = new FeedContentModel();
        content.setDynamicType(0);
        // Null gives an empty list rather than a list holding null; that is how the empty-post
        // test builds a post with no picture and no text.
        content.setResourceUrls(picture == null ? Collections.emptyList() : Collections.singletonList(picture));
        // Clears the activities queued by signing in and by the main screen, so a later
        // AppRun.awaitStart sees only the starts the publish causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FeedPublishActivity.class).putExtra("feedPublish", content));
    }

    static JsonObject post(String text) {
        // Linear scan that returns the first match, so each test uses a text unique to it.
        for (JsonElement row : TestUPApplication.api.data.getAsJsonArray("mainFeeds")) {
            JsonObject post = row.getAsJsonObject();
            // Posts whose content has no text field are skipped by the has check before get is
            // called; get would return null there and getAsString would throw.
            if (post.getAsJsonObject("content").has("text") && text.equals(post.getAsJsonObject("content").get("text").getAsString())) return post;
        }
        // Null means the post has not reached the server data yet; idleUntil keeps polling on
        // that.
        return null;
    }

    @Test
    public void aPostWithAPictureIsPublishedAndTheUsersFeedOpens() throws InterruptedException {
        Activity page = openPublishPage(PICTURE);
        ((EditText) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Sunset ludo");
        // The first Button in the page's view tree is taken as the send button.
        AppRun.find(page.getWindow().getDecorView(), v -> v instanceof Button).performClick();
        // The upload runs in the background, so the test waits for the post to appear in the
        // server data instead of asserting right after the click.
        AppRun.idleUntil("the post on the stand-in", () -> post("Sunset ludo") != null);
        JsonObject post = post("Sunset ludo");
        assertEquals(100001L, post.get("uid").getAsLong());
        assertEquals(PICTURE, post.getAsJsonObject("content").getAsJsonArray("resourceUrls").get(0).getAsString());
        // Other screens may start first, so starts are consumed until one targets
        // FeedListActivity.
        Intent feed = AppRun.awaitStart();
        while (!FeedListActivity.class.getName().equals(feed.getComponent().getClassName())) feed = AppRun.awaitStart();
        FeedConfig config = feed.getParcelableExtra("config");
        assertEquals(100001L, config.getUid());
        // The feed is opened for the publishing user 100001 and marked as coming from a publish.
        assertTrue(config.isFromPublish());
    }

    @Test
    public void anEmptyPostIsNotSent() throws InterruptedException {
        Activity page = openPublishPage(null);
        AppRun.find(page.getWindow().getDecorView(), v -> v instanceof Button).performClick();
        // With no picture and no text, the page shows the feed_publish_empty toast and does not
        // finish.
        assertEquals(page.getString(R.string.feed_publish_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aDraftWhosePublishCannotReachTheServerComesBackAsFailedWithItsRequest() throws InterruptedException {
        BaseActivity main = (BaseActivity) AppRun.open(AppRun.signIn(100001L));
        List<Message> told = new ArrayList<>();
        // The anonymous LiveManager records what the presenter sends. Message.obtain(msg) keeps a
        // copy, since Android may recycle the original after handleMessage returns.
        LiveManager page = new LiveManager(main) {
            @Override
            public void handleMessage(Message msg) {
                told.add(Message.obtain(msg));
            }
        };
        // Nothing listens on port 1: the publish meets a network error.
        APIConfigs.apiBaseUrl = "http://127.0.0.1:1";
        APIConfigs.setEnvironment(APIConfigs.Environment.PRODUCT);
        DynamicAdd.Request request = DynamicAdd.Request.newBuilder().setDynamicType(0)
                .setDynamicContent(DynamicContentOuterClass.DynamicContent.newBuilder().setText("Sunset ludo")).build();
        // publishRequest is called directly, without the page, so only the presenter's network
        // path runs.
        new FeedPublishPresenter(page).publishRequest(request);
        AppRun.idleUntil("the publish's outcome", () -> !told.isEmpty());
        assertEquals(FeedPublishPresenter.MSG_PUBLISH_FAILED, told.get(0).what);
        // assertSame: whoever handles the failure gets back exactly the request that was sent, not
        // a rebuilt one.
        assertSame(request, told.get(0).obj);
    }
}
