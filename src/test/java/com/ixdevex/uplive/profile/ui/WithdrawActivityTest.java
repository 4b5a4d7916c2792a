package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cash profits page (WithdrawActivity with CashProfitsFragment / WithdrawPage): the host's withdrawable cash. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static TextView text(Activity activity, String value) {
        return (TextView) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && value.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void showsTheBalanceTodaysLimitsAndTheWeChatHint() throws InterruptedException {
        AppRun.signIn(100002L);
        Activity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        AppRun.idleUntil("the status", () -> text(activity, "$120") != null);
        // 10 to 100 a time, 70 left today of the 100 a day.
        assertEquals(View.VISIBLE, text(activity, "$10 - $100 ($70)").getVisibility());
        assertEquals(View.VISIBLE, text(activity, activity.getString(R.string.withdraw_bind_wechat)).getVisibility());
    }
}
