/*
 * Signs in, opens the language picker, ticks two of its seven grid entries and confirms. It then
 * checks three things: the save toast appears, the activity finishes, and the first user's first
 * hotTopLanguages entry on the test server holds exactly the two ticked codes.
 */
package com.ixdevex.uplive.profile.selectlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.CheckedTextView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The preferred content languages (LanguageSelectActivity, the Settings row layoutLanguageLabel). */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void savesTheTickedLanguagesAndCloses() throws InterruptedException {
        AppRun.signIn();
        LanguageSelectActivity activity = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        AbsListView grid = activity.findViewById(R.id.langLabelAll);
        assertEquals(7, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        // Row 1's view is built again here rather than reused, so the checked state it shows must
        // come from the adapter's own state and not from the view that was clicked.
        assertTrue(((CheckedTextView) grid.getAdapter().getView(1, null, grid)).isChecked());
        activity.findViewById(R.id.txtConfirm).performClick();

        // The toast is the sign that the save answer came back; isFinishing is read only after it,
        // so the page must be closing by the time the toast shows.
        AppRun.idleUntil("the save", () -> "Language save success".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        JsonObject languages = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("hotTopLanguages").get(0).getAsJsonObject();
        // The JSON text is compared whole, so the order, the count and the quoting of the codes
        // must all match; positions 1 and 4 give ar-EG then id-ID.
        assertEquals("[\"ar-EG\",\"id-ID\"]", languages.getAsJsonArray("languages").toString());
    }
}
