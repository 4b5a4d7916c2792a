/*
 * Opens a post by rid through FeedDetailsActivity and drives the like, comment, reply, delete and
 * report flows. Each flow is checked on screen through AppRun.text, which yields the view showing
 * a text or null, and in the rows of TestUPApplication.api.data. Which user is signed in matters.
 * User 100001 likes, comments and reports. User 100002 deletes as the post's author. User 100003
 * is Lina, who wrote the existing comment "Count me in!". Post 900099 is absent from the data,
 * which drives the gone-post case.
 */
package com.ixdevex.uplive.feed.details;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's page (FeedDetailsActivity, FeedDetailsController): like, comment, reply, delete a comment; a post that is gone. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailsTest {

    /** Opens a post's page as the chat's feed card and the feed push do (Navigator.openFeedDetail). */
    static Activity openPost(long rid) {
        // Only the rid is set on the model, so the page has to load the rest of the post itself.
        // The "comment" extra is false.
        FeedInfoModel feed = new FeedInfoModel();
        feed.setRid(rid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailsActivity.class)
                .putExtra("feedinfo", feed).putExtra("comment", false);
        return AppRun.open(intent);
    }

    /**
     * True when list holds a row with this rid and uid and, unless content is null, exactly this
     * content. A null content matches any row for that rid and uid.
     */
    static boolean stored(String list, long rid, long uid, String content) {
        for (JsonElement row : TestUPApplication.api.data.getAsJsonArray(list)) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("rid").getAsLong() == rid && o.get("uid").getAsLong() == uid
                    && (content == null || content.equals(o.get("content").getAsString()))) return true;
        }
        return false;
    }

    @Test
    public void aLikeIsCountedAndTakenBack() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity post = openPost(900001L);
        View root = post.getWindow().getDecorView();
        // The like label shows one symbol with count 2 before the like and a different symbol with
        // count 3 after it. The test waits for the post text and the first form.
        AppRun.idleUntil("the post", () -> text(root, "Ludo night with friends") != null && text(root, "\u2661 2") != null);

        text(root, "\u2661 2").performClick();
        AppRun.idleUntil("the like", () -> text(root, "\u2665 3") != null);
        // The like must be saved as a row for this post and user, and the undo below must remove
        // that row.
        assertTrue(stored("mainFeedLikes", 900001L, 100001L, null));

        text(root, "\u2665 3").performClick();
        AppRun.idleUntil("the like taken back", () -> text(root, "\u2661 2") != null);
        assertFalse(stored("mainFeedLikes", 900001L, 100001L, null));
    }

    @Test
    public void aCommentAndAReplyAreSentAndShown() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity post = openPost(900001L);
        View root = post.getWindow().getDecorView();
        AppRun.idleUntil("the comment of Lina", () -> text(root, "Count me in!") != null);
        EditText input = (EditText) AppRun.find(root, v -> v instanceof EditText);

        input.setText("Great game");
        // The send control is found by its live_reply text rather than by an id.
        text(root, post.getString(R.string.live_reply)).performClick();
        AppRun.idleUntil("the new comment", () -> text(root, "Great game") != null);
        assertTrue(stored("mainFeedComments", 900001L, 100001L, "Great game"));

        // A tap on Lina's comment makes the input a reply to her.
        View lina = text(root, "Count me in!");
        lina.performClick();
        // Reply mode is observed through the input hint, which has to name Lina before the reply
        // text is typed.
        AppRun.idleUntil("the reply to Lina", () -> input.getHint() != null && input.getHint().toString().contains("Lina"));
        input.setText("See you at nine");
        text(root, post.getString(R.string.live_reply)).performClick();
        AppRun.idleUntil("the reply", () -> stored("mainFeedComments", 900001L, 100001L, "See you at nine"));
        // The last row with the reply's content wins. Its replyUid must be 100003, Lina's uid,
        // which shows the reply was aimed at her comment.
        JsonObject reply = null;
        for (JsonElement row : TestUPApplication.api.data.getAsJsonArray("mainFeedComments")) {
            if ("See you at nine".equals(row.getAsJsonObject().get("content").getAsString())) reply = row.getAsJsonObject();
        }
        assertEquals(100003L, reply.get("replyUid").getAsLong());
    }

    /** Long-presses a comment and picks the menu entry with that text. */
    static void commentMenu(View comment, String entry) {
        // The long-press is expected to open an AlertDialog whose ListView entries are matched by
        // text. The click passes a null view with the position doubling as the id. If no entry
        // matches, the helper throws an AssertionError.
        comment.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = (ListView) AppRun.find(menu.getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (entry.contentEquals((CharSequence) items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    @Test
    public void thePostsAuthorDeletesAComment() throws InterruptedException {
        AppRun.signIn(100002L);
        Activity post = openPost(900001L);
        View root = post.getWindow().getDecorView();
        AppRun.idleUntil("the comment of Lina", () -> text(root, "Count me in!") != null);
        commentMenu(text(root, "Count me in!"), post.getString(R.string.chat_action_delete));
        AppRun.idleUntil("the comment gone", () -> text(root, "Count me in!") == null);
        // The deleted comment must disappear from both the screen and the stored comments.
        assertFalse(stored("mainFeedComments", 900001L, 100003L, "Count me in!"));
    }

    @Test
    public void aCommentIsReportedOnce() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity post = openPost(900001L);
        View root = post.getWindow().getDecorView();
        AppRun.idleUntil("the comment of Lina", () -> text(root, "Count me in!") != null);
        commentMenu(text(root, "Count me in!"), post.getString(R.string.profile_report));
        // The report menu entry opens a second dialog, where the item at position 1 is chosen as
        // the reason.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.idleUntil("the report", () -> RuntimeEnvironment.getApplication().getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored("mainFeedReports", 900001L, 100001L, null));
        // The server takes one report a user: a second is refused.
        commentMenu(text(root, "Count me in!"), post.getString(R.string.profile_report));
        // The second report picks a different item (position 2) and is still refused, so the
        // refusal does not depend on the chosen reason.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppRun.idleUntil("the refusal", () -> RuntimeEnvironment.getApplication().getString(R.string.profile_report_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPostThatIsGoneSaysSo() throws InterruptedException {
        // No user is signed in, and rid 900099 has no post in the data.
        openPost(900099L);
        AppRun.idleUntil("the toast", () -> RuntimeEnvironment.getApplication().getString(R.string.feed_not_exist).equals(ShadowToast.getTextOfLatestToast()));
    }
}
