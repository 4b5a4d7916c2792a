/*
 * Drives the auto-reply editor in Robolectric against the server data held in
 * TestUPApplication.api. Each test signs in, opens the activity, waits for the fetched reply to
 * fill the form, then edits, picks a picture or saves. It checks both the screen and the
 * "followReplays" records the server keeps. A good save shows as the activity finishing, and a
 * refused one as a toast while the editor stays open. The checks read the record for uid 100001
 * after AppRun.signIn() is called with no argument.
 */
package com.ixdevex.uplive.profile.autoresponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The auto-reply editor (AutoResponseModifyActivity with unnamed.AutoResponseImageFragment), as the
 * auto-reply row of the follow settings opens it: the signed-in user's reply loads, is edited and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoResponseModifyActivityTest {

    /**
     * Builds the editor from an intent with no extras and runs it through setup (create, start,
     * resume, visible), so the reply fetch is sent before the test looks at the form.
     */
    private static AutoResponseModifyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoResponseModifyActivity.class);
        return Robolectric.buildActivity(AutoResponseModifyActivity.class, intent).setup().get();
    }

    /**
     * Scans "followReplays" in order and returns the first record whose uid matches, or null when
     * the user has none; callers use the result directly, so a missing record fails with a
     * NullPointerException rather than an assertion.
     */
    private static JsonObject storedReply(long uid) {
        for (JsonElement reply : TestUPApplication.api.data.getAsJsonArray("followReplays")) {
            if (reply.getAsJsonObject().get("uid").getAsLong() == uid) return reply.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theEditedReplyIsSavedAndTheEditorCloses() throws InterruptedException {
        AppRun.signIn();
        AutoResponseModifyActivity activity = open();
        EditText content = activity.findViewById(R.id.editAutoResponse);
        LinearLayout images = activity.findViewById(R.id.layoutAutoResponseImages);
        // The reply arrives after the fetch returns, so reading the field before this wait would
        // see it still empty.
        AppRun.idleUntil("the stored reply", () -> content.getText().length() > 0);
        assertEquals("Thanks for the follow! Ludo at 9", content.getText().toString());
        assertEquals(2, images.getChildCount());

        // The user takes the first picture out, rewrites the text and saves.
        images.getChildAt(0).performClick();
        // Tapping a picture removes it from the layout at once, before any save; two pictures
        // become one.
        assertEquals(1, images.getChildCount());
        // The surrounding spaces are there on purpose: the stored content is expected trimmed.
        content.setText("  Welcome, see you in the Ludo room  ");
        activity.findViewById(R.id.txtAutoResponseSave).performClick();

        // Finishing is the only sign of a good save, so the wait runs until the activity is
        // finishing.
        AppRun.idleUntil("the save", activity::isFinishing);
        JsonObject saved = storedReply(100001L);
        assertEquals("Welcome, see you in the Ludo room", saved.get("content").getAsString());
        // Only the untapped second picture is left, so exactly one url is stored.
        assertEquals(1, saved.getAsJsonArray("cdnUrl").size());
        assertEquals("https://cdn.example/replay/asha-2.jpg", saved.getAsJsonArray("cdnUrl").get(0).getAsString());
    }

    @Test
    public void aNewPictureIsUploadedAndItsUrlSaved() throws Exception {
        AppRun.signIn();
        AutoResponseModifyActivity activity = open();
        EditText content = activity.findViewById(R.id.editAutoResponse);
        AppRun.idleUntil("the stored reply", () -> content.getText().length() > 0);
        // The user picks a picture from the gallery (its answer: the picture's file).
        File picture = new File(activity.getCacheDir(), "ludo-night.jpg");
        // 1234 zero bytes give the upload a known size to check against the upload record.
        Files.write(picture.toPath(), new byte[1234]);
        activity.findViewById(R.id.ivAutoResponseAddImage).performClick();
        // The add-image tap starts a picker for a result; the test takes that request and answers
        // it itself instead of a gallery app.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers with RESULT_OK and the file's path as the data Uri, delivered back to the
        // activity as its result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())));
        // The two loaded pictures plus the picked one make three children.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.layoutAutoResponseImages)).getChildCount());
        activity.findViewById(R.id.txtAutoResponseSave).performClick();

        // The picture goes to the upload server first, then the reply is saved with its url.
        AppRun.idleUntil("the save", activity::isFinishing);
        // get(0) reads the first upload record, which here is the one this save sent.
        JsonObject upload = TestUPApplication.api.data.getAsJsonArray("unnamedALUploads").get(0).getAsJsonObject();
        assertEquals("ludo-night.jpg", upload.get("name").getAsString());
        assertEquals(1234, upload.get("size").getAsInt());
        assertEquals("100001", upload.get("uid").getAsString());
        JsonArray saved = storedReply(100001L).getAsJsonArray("cdnUrl");
        assertEquals(3, saved.size());
        // The new url is stored last, at index 2, after the two kept ones.
        assertEquals(upload.get("url").getAsString(), saved.get(2).getAsString());
    }

    @Test
    public void aUserWithoutAReplyStartsEmpty() throws InterruptedException {
        AppRun.signIn(100002L);
        AutoResponseModifyActivity activity = open();
        // With no stored reply the text never fills, so the wait is for the info call to have been
        // made and the latest dialog no longer showing.
        AppRun.idleUntil("the empty reply", () -> TestUPApplication.api.calls().contains("/service/follow/replay/info")
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((EditText) activity.findViewById(R.id.editAutoResponse)).getText().toString());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layoutAutoResponseImages)).getChildCount());
    }

    @Test
    public void aSensitiveReplyIsRefusedAndTheEditorStaysOpen() throws InterruptedException {
        AppRun.signIn();
        AutoResponseModifyActivity activity = open();
        EditText content = activity.findViewById(R.id.editAutoResponse);
        AppRun.idleUntil("the stored reply", () -> content.getText().length() > 0);
        // The server refuses a text with a word it blocks.
        content.setText("Free diamonds scam link");
        activity.findViewById(R.id.txtAutoResponseSave).performClick();

        // The server refuses the blocked text, and the page answers with the save-failure toast.
        AppRun.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.auto_response_save_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The stored reply is left as it was, still the text loaded at the start.
        assertTrue(storedReply(100001L).get("content").getAsString().startsWith("Thanks"));
    }
}
