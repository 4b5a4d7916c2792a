/*
 * Reports a user through the same path the app takes: a profile activity for uid 100004 is built,
 * ReportActivity.Companion.start launches the report page, and the intent it started is turned
 * into the activity under test. report() waits for the reason list, optionally clicks a reason,
 * types the text and presses submit; the tests then check the toast, whether the page finishes,
 * and what the fake API recorded in its userReports data and its list of calls. Every test runs
 * signed in, and settle runs after each one.
 */
package com.ixdevex.uplive.report.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user (ReportActivity.start with the user's uid, from a profile's more menu or a live room). */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Lets the app's pending requests end before the next test starts.
     */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** Opens the report of Omar from his profile as ReportActivity.start does, picks the reason and writes the text. */
    private static Activity report(int reason, String text) throws InterruptedException {
        // A null name is the profile's case; only a live room passes one.
        return report(reason, text, null);
    }

    /** As above, with the user's name that a live room passes (BaseLiveManager's report entry). */
    private static Activity report(int reason, String text, String userName) throws InterruptedException {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", 100004L)).setup().get();
        ReportActivity.Companion.start(profile, 100004L, userName);
        // The intent started by ReportActivity.Companion.start is opened by hand, with its extras
        // intact.
        Intent intent = AppRun.awaitStart();
        Activity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.activity_report_recyclerView);
        // The reasons appear later, so clicking a row before this wait could hit a missing child.
        AppRun.idleUntil("the reasons", () -> reasons.getChildCount() > 0);
        // A negative reason skips picking; otherwise the row index matches report_reasons, as the
        // first test checks with index 1.
        if (reason >= 0) reasons.getChildAt(reason).performClick();
        ((EditText) activity.findViewById(R.id.activity_report_reason_et)).setText(text);
        activity.findViewById(R.id.activity_report_sure_btn).performClick();
        return activity;
    }

    @Test
    public void theReportIsSentWithItsReasonAndText() throws InterruptedException {
        AppRun.signIn();
        // Reason 1 must arrive as report_reasons[1] with the text unchanged.
        Activity activity = report(1, "Spams the room");
        AppRun.idleUntil("the report", activity::isFinishing);
        assertEquals("Profile report success", ShadowToast.getTextOfLatestToast());
        JsonArray reports = TestUPApplication.api.data.getAsJsonArray("userReports");
        assertEquals(1, reports.size());
        JsonObject sent = reports.get(0).getAsJsonObject();
        // The long uid 100004 is compared as the string "100004".
        assertEquals("100004", sent.get("tUid").getAsString());
        assertEquals(activity.getResources().getStringArray(R.array.report_reasons)[1], sent.get("reason").getAsString());
        assertEquals("Spams the room", sent.get("content").getAsString());
    }

    @Test
    public void aRoomsReportPutsTheUsersNameOnTheNextLine() throws InterruptedException {
        AppRun.signIn();
        Activity activity = report(1, "Spams the room", "Omar");
        AppRun.idleUntil("the report", activity::isFinishing);
        JsonObject sent = TestUPApplication.api.data.getAsJsonArray("userReports").get(0).getAsJsonObject();
        // The name goes after a newline: "Spams the room" plus "Omar" becomes "Spams the
        // room\nOmar".
        assertEquals("Spams the room\nOmar", sent.get("content").getAsString());
    }

    @Test
    public void aReportWithNoReasonNorTextIsNotSent() throws InterruptedException {
        AppRun.signIn();
        Activity activity = report(-1, "");
        // Waits for the hint toast, since the page stays open instead of finishing.
        AppRun.idleUntil("the hint", () -> "Report please check reason".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The report endpoint is never called when neither a reason nor text is given.
        assertFalse(TestUPApplication.api.calls().contains("/service/report/add"));
    }

    @Test
    public void reportsPastTheDailyLimitAreRefused() throws InterruptedException {
        AppRun.signIn();
        // Two reports go through in turn, each awaited until its page finishes, so the third is
        // the one over the limit.
        for (int i = 0; i < 2; i++) {
            Activity done = report(0, "again " + i);
            AppRun.idleUntil("report " + i, done::isFinishing);
        }
        Activity third = report(0, "once more");
        AppRun.idleUntil("the refusal", () -> "Report count limit".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!third.isFinishing());
        // Only the first two reports are stored; the third was refused with the limit toast.
        assertEquals(2, TestUPApplication.api.data.getAsJsonArray("userReports").size());
    }
}
