package com.ixdevex.uplive.activereward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bean activity's level rewards (ActivityBeanRewardActivity with ActivityRewardDC and ActivityRewardController's
 * dialogs): Asha is at level 2 with 200 beans and 500 diamonds, level 1's goods claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBeanRewardActivityTest {

    /**
     * Runs after every test, so whatever this test's taps set going gets its turn here rather than
     * during the next test's setup.
     */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static JsonObject progress() {
        return TestUPApplication.api.data.getAsJsonObject("beanProgress").getAsJsonObject("100001");
    }

    /** The row's button with the text, in the row of the level's title ("Lv.2  Heart x3"). */
    private static View button(ActivityBeanRewardActivity activity, String level, String text) throws InterruptedException {
        // A one-slot array carries the found view out of the lambda, which can only capture
        // effectively final locals.
        View[] found = new View[1];
        // Retried until both the title and its button exist, since the rows may not be laid out
        // when the page has only just been set up.
        AppRun.idleUntil("level " + level, () -> {
            // contentEquals needs the exact displayed text, so a level is named with its double
            // space, as in "Lv.2  Heart x3".
            View title = AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && level.contentEquals(((TextView) v).getText()));
            if (title == null) return false;
            // The search starts at the title's parent, so the button found belongs to that level's
            // row and not to another row with the same button text.
            found[0] = AppRun.find((View) title.getParent(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs in, opens the page and taps the button of the level's row, then the one of the dialog it opens (the one carrying the level's config). */
    private static ActivityBeanRewardActivity tapAndConfirm(String level, int buttonText) throws InterruptedException {
        AppRun.signIn();
        ActivityBeanRewardActivity activity = Robolectric.buildActivity(ActivityBeanRewardActivity.class).setup().get();
        button(activity, level, activity.getString(buttonText)).performClick();
        AppRun.idleUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm control is found as the first view tagged with a TaskLevelConfig that has a
        // click listener, not by its text.
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v.getTag() instanceof TaskLevelConfig && v.hasOnClickListeners()).performClick();
        return activity;
    }

    @Test
    public void aReachedLevelsGoodsAreClaimed() throws InterruptedException {
        // Level 1's goods are already claimed, so a successful claim of level 2 grows receiveGoods
        // from 1 entry to 2, with 2 as the second; the row must then show the received text.
        ActivityBeanRewardActivity activity = tapAndConfirm("Lv.2  Heart x3", com.aig.ludoup.R.string.bean_reward_can_receive);
        AppRun.idleUntil("the claim", () -> progress().getAsJsonArray("receiveGoods").size() == 2);
        assertEquals(2, progress().getAsJsonArray("receiveGoods").get(1).getAsInt());
        button(activity, "Lv.2  Heart x3", activity.getString(com.aig.ludoup.R.string.bean_reward_received));
    }

    @Test
    public void aReachedLevelsPrivilegeIsBoughtWithDiamondsAndBeans() throws InterruptedException {
        tapAndConfirm("Lv.2  Heart x3", com.aig.ludoup.R.string.bean_reward_privilage_buy);
        AppRun.idleUntil("the purchase", () -> progress().getAsJsonArray("receivePrivilege").size() == 1);
        assertEquals("80", progress().get("currentBean").getAsString());
        assertEquals("440", TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("balance").get("diamond").getAsString());
    }

    @Test
    public void aLevelNotReachedIsNotClaimed() throws InterruptedException {
        // Level 3 is above the user's level 2, so confirming must send no receive request and must
        // leave the dialog open.
        tapAndConfirm("Lv.3  Crown", com.aig.ludoup.R.string.bean_reward_can_receive);
        AppRun.settle();
        assertFalse(TestUPApplication.api.calls().contains("/activity/activity/bean/level/receive"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
