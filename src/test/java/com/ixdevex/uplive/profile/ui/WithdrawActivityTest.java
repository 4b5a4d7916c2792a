/*
 * A Robolectric test that opens the cash profits page as host 100002, withdraws 50, and checks
 * both the screen and the test API's JSON data. The text helper finds a TextView by its exact
 * text. The test waits on such texts because the balance and limits arrive after the page is
 * built.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash profits page (WithdrawActivity with CashProfitsFragment / WithdrawPage, its withdrawal WithdrawController's):
 * the host's withdrawable cash, and a withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static TextView text(Activity activity, String value) {
        // contentEquals compares the shown characters with the value, so a styled CharSequence
        // also matches. The first match in the tree is returned; the waits below rely on a null
        // result when nothing matches.
        return (TextView) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && value.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void aWithdrawalWithinTodaysLimitsLowersTheBalanceAndIsRecorded() throws InterruptedException {
        AppRun.signIn(100002L);
        Activity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The balance starts at $120.
        AppRun.idleUntil("the status", () -> text(activity, "$120") != null);
        // 10 to 100 a time, 70 left today of the 100 a day.
        assertEquals(View.VISIBLE, text(activity, "$10 - $100 ($70)").getVisibility());
        assertEquals(View.VISIBLE, text(activity, activity.getString(R.string.withdraw_bind_wechat)).getVisibility());

        ((EditText) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof EditText)).setText("50");
        // Clicking the view that shows the ok string submits the amount typed into the only
        // EditText on the page.
        text(activity, activity.getString(R.string.ok)).performClick();
        // 120 - 50 leaves a balance of 70.
        AppRun.idleUntil("the new status", () -> text(activity, "$70") != null);
        // The day's remaining 70 drops by 50 to 20, while the per-withdrawal range of 10 to 100
        // stays the same.
        assertEquals(View.VISIBLE, text(activity, "$10 - $100 ($20)").getVisibility());
        JsonObject account = TestUPApplication.api.data.getAsJsonObject("withdrawAccounts").getAsJsonObject("100002");
        // The stored bill for account 100002 matches the new balance of 70.
        assertEquals(70, account.get("bill").getAsInt());
        JsonArray records = TestUPApplication.api.data.getAsJsonArray("unnamedHWithdrawRecords");
        // The newest record is the last one in the array, and it holds the user and the amount
        // withdrawn.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(100002L, record.get("uid").getAsLong());
        assertEquals(50, record.get("money").getAsInt());
    }
}
