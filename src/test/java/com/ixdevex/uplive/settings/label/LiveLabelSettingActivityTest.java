/*
 * Checks the live label page against the fake server's labels: each test waits for the list to
 * show its four labels, clicks some by their text, then presses save. Saving two labels stores
 * their keys in click order on the first user and shows them selected when the page opens again;
 * picking four shows the limit toast and sends no request. settle runs after each test.
 */
package com.ixdevex.uplive.settings.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The live labels (LiveLabelSettingActivity, the Settings row layoutLabel): up to three of the server's labels. */
@RunWith(RobolectricTestRunner.class)
public class LiveLabelSettingActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Waits until the adapter is set and exactly four labels are laid out, so the labels have
     * loaded before any click.
     */
    private static RecyclerView labels(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvLabels);
        AppRun.idleUntil("the labels", () -> list.getAdapter() != null && list.getChildCount() == 4);
        return list;
    }

    private static View label(RecyclerView list, String text) {
        // contentEquals compares the shown CharSequence with text, so styled text still matches;
        // the first matching TextView is returned.
        return AppRun.find(list, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void savesThePickedLabels() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(LiveLabelSettingActivity.class).setup().get();
        RecyclerView list = labels(activity);
        label(list, "Ludo").performClick();
        label(list, "Dance").performClick();
        // tv_right is the save action.
        activity.findViewById(R.id.tv_right).performClick();
        AppRun.idleUntil("the save", activity::isFinishing);
        // The stored keys keep click order: Ludo first, then Dance.
        assertEquals("[\"Ludo\",\"Dance\"]", TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("liveLabelKeys").toString());

        // Shown picked when the page opens again.
        Activity again = Robolectric.buildActivity(LiveLabelSettingActivity.class).setup().get();
        // A new page reads the saved labels back and marks Ludo selected.
        assertTrue(label(labels(again), "Ludo").isSelected());
    }

    @Test
    public void aFourthLabelIsNotSaved() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(LiveLabelSettingActivity.class).setup().get();
        RecyclerView list = labels(activity);
        // Four labels are clicked, one past the three allowed.
        for (String text : new String[]{"Music", "Ludo", "Chat", "Dance"}) label(list, text).performClick();
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(activity.getString(R.string.select_label_limit_max), ShadowToast.getTextOfLatestToast());
        // The label endpoint is never called when more than three are picked.
        assertTrue(!TestUPApplication.api.calls().contains("/service/user/label/set"));
    }
}
