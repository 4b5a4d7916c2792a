/*
 * Drives the bind-phone reward page against the test server. A reward row is found by the diamond
 * amount it shows, and its button is found by climbing from that amount. One test claims the
 * 30-diamond reward and checks the balance and the button's new label. The other checks that the
 * 100-diamond reward only offers an upgrade and sends no claim request.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bind-phone rewards (BindMobileRewardActivity with BindMobileRewardFragment): grade-gated rewards of a bound phone. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileRewardActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The claim button of the reward row with that many diamonds. */
    private static TextView claim(Activity activity, String diamonds) {
        // contentEquals matches the whole text, so "30" does not match "300"; the whole window is
        // searched, so any row on screen can be found.
        View count = AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.txtCount && diamonds.contentEquals(((TextView) v).getText()));
        // Null while the rewards are not yet shown, so callers can poll until the list has loaded.
        if (count == null) return null;
        ViewGroup row = (ViewGroup) count.getParent();
        while (row.findViewById(R.id.txtPrice) == null) row = (ViewGroup) row.getParent();
        return row.findViewById(R.id.txtPrice);
    }

    @Test
    public void aRewardOfTheUsersGradeIsClaimedOnce() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(BindMobileRewardActivity.class).setup().get();
        AppRun.idleUntil("the rewards", () -> claim(activity, "30") != null);
        // claim is called again rather than kept, so each step finds the current views after any
        // rebind.
        claim(activity, "30").performClick();
        AppRun.idleUntil("the claim", () -> activity.getString(R.string.get_reward_success).equals(ShadowToast.getTextOfLatestToast()));
        // The balance starts at 500 (the wallet test reads the same figure), so 530 means exactly
        // one 30-diamond grant; a double grant would read 560.
        assertEquals("530", TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("balance").get("diamond").getAsString());
        // After a successful claim the same row's button reads withdraw_status_2.
        assertEquals(activity.getString(R.string.withdraw_status_2), claim(activity, "30").getText().toString());
    }

    @Test
    public void aRewardAboveTheUsersGradeAsksToLevelUp() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(BindMobileRewardActivity.class).setup().get();
        AppRun.idleUntil("the rewards", () -> claim(activity, "100") != null);
        assertEquals(activity.getString(R.string.to_upgrade), claim(activity, "100").getText().toString());
        claim(activity, "100").performClick();
        // There is no toast or state to wait for, so the test lets pending work finish and then
        // checks that the call log has no reward request.
        AppRun.settle();
        assertEquals(false, TestUPApplication.api.calls().contains("/activity/activity/bindphone/reward"));
    }
}
