/*
 * Exercises the check-in center against the test API. Each test signs in a seeded user and opens
 * SignInMainActivity with a task-type extra, TASK_TYPE[0] for the check-in tab or TASK_TYPE[1] for
 * the returning-user tabs. It waits for the lists to load, taps a reward, and checks both the
 * screen and the user's stored diamond balance. The helpers build on one another: open builds the
 * intent, days and rewardLevels poll until a visible RecyclerView has rows, and checkInTab
 * combines sign-in, open and the wait for the header.
 */
package com.ixdevex.uplive.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.checkin.dialog.UserBackMessageDialogFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.proto.activity.UserPopWindows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The check-in center (SignInMainActivity: the check-in tab and, for returning users, their reward tabs). */
@RunWith(RobolectricTestRunner.class)
public class SignInMainActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Only the task type varies between callers; the entry point is ENTER_OTHER in every case.
     */
    private static SignInMainActivity open(int taskType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInMainActivity.class)
                .putExtra(SignInMainActivity.KEY_TASK_TYPE, taskType).putExtra(SignInMainActivity.ENTER_FROM, SignInMainActivity.ENTER_OTHER);
        return Robolectric.buildActivity(SignInMainActivity.class, intent).setup().get();
    }

    /**
     * Returns the raw seeded row for the uid, including its balance object, or null when no row
     * matches. Balance checks read it directly, so they confirm what the server side stored rather
     * than what the screen shows.
     */
    private static JsonObject user(long uid) {
        for (com.google.gson.JsonElement u : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsLong() == uid) return u.getAsJsonObject();
        }
        return null;
    }

    /** The day rows of the shown page's list, once loaded. */
    private static RecyclerView days(SignInMainActivity activity) throws InterruptedException {
        // The one-slot array lets the lambda hand back the view it found, since a lambda may only
        // capture effectively final locals.
        View[] list = new View[1];
        // isShown limits the match to a list that is actually visible. A child count above 0 waits
        // until rows are bound, not merely until the list is inflated.
        AppRun.idleUntil("the check-in days", () -> (list[0] = AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && v.getId() == R.id.recyclerView && ((RecyclerView) v).getChildCount() > 0 && v.isShown())) != null);
        return (RecyclerView) list[0];
    }

    /** Signs in as the user and opens the center on its check-in tab, once its days and the header's days in a row are in. */
    private static SignInMainActivity checkInTab(long uid, String daysInARow) throws InterruptedException {
        AppRun.signIn(uid);
        SignInMainActivity activity = open(SignInMainActivity.Companion.getTASK_TYPE()[0]);
        days(activity);
        // contentEquals compares the string against the CharSequence that getText returns, which
        // need not be a String.
        AppRun.idleUntil("the header", () -> daysInARow.contentEquals(((TextView) activity.findViewById(R.id.tvCheckInDay)).getText()));
        return activity;
    }

    /** The reward levels of the returning-user tab of that type, once loaded. */
    private static RecyclerView rewardLevels(SignInMainActivity activity, int type) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        AppRun.idleUntil("the reward levels", () -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A list qualifies only if its fragment is the pager adapter's item at the given
                // position, which skips the lists of the other returning-user tabs. Each matching
                // pass overwrites the slot.
                if (f instanceof UserBackListFragment && f.getView() != null && f.getArguments() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getChildCount() > 0
                        && f == ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(type)) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    @Test
    public void checkingInAddsTheDayAndItsDiamonds() throws InterruptedException {
        // User 100002 is seeded with two days in a row, so the header reads 2 before any tap.
        SignInMainActivity activity = checkInTab(100002L, "2");
        RecyclerView days = days(activity);
        // Two days in a row so far: the third day's reward is open.
        TextView third = days.getChildAt(2).findViewById(R.id.getRewardView);
        assertTrue(third.isEnabled());
        assertFalse(days.getChildAt(3).findViewById(R.id.getRewardView).isEnabled());

        third.performClick();
        AppRun.idleUntil("the new day", () -> "3".contentEquals(((TextView) activity.findViewById(R.id.tvCheckInDay)).getText()));
        // Reading the balance from the test API's stored user confirms that the check-in reached
        // the server and credited the third day's diamonds, leaving 310.
        assertEquals("310", user(100002L).getAsJsonObject("balance").get("diamond").getAsString());
    }

    @Test
    public void aDayCheckedInAlreadyOffersNothing() throws InterruptedException {
        // User 100003 has six days in a row and has already checked in, so the loop expects every
        // day's button to be disabled, including the next one.
        RecyclerView days = days(checkInTab(100003L, "6"));
        for (int i = 0; i < days.getChildCount(); i++) {
            assertFalse(days.getChildAt(i).findViewById(R.id.getRewardView).isEnabled());
        }
    }

    @Test
    public void theAutoShowOptionIsKeptAndItsHintShownOnce() throws InterruptedException {
        SignInMainActivity activity = checkInTab(100002L, "2");
        CheckBox option = activity.findViewById(R.id.dialogCheck);
        boolean before = option.isChecked();
        option.performClick();
        // The expected hint depends on the starting state: clearing the box gives the close hint,
        // and ticking it gives the open hint.
        assertEquals(activity.getString(before ? R.string.checkin_auto_show_close : R.string.checkin_auto_show_open), ShadowToast.getTextOfLatestToast());
        option.performClick();
        // The three clicks go from before to !before, back to before, then to !before again. The
        // first two choices each show their hint once, and the third repeats the first choice and
        // shows none, so two toasts in total.
        option.performClick();
        // The hint of a choice shows only the first time it is made.
        assertEquals(2, ShadowToast.shownToastCount());

        // A fresh activity reads the stored option. After three toggles that option is the
        // opposite of the starting value.
        SignInMainActivity again = open(SignInMainActivity.Companion.getTASK_TYPE()[0]);
        days(again);
        assertEquals(!before, ((CheckBox) again.findViewById(R.id.dialogCheck)).isChecked());
    }

    @Test
    public void aReturningUserClaimsTheReachedReward() throws InterruptedException {
        // Signs in the default user, whose stored balance is read below as user 100001.
        AppRun.signIn();
        SignInMainActivity activity = open(SignInMainActivity.Companion.getTASK_TYPE()[1]);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Three pages mark the returning-user layout. The TASK_TYPE[1] extra makes page 1 the
        // current one on open.
        AppRun.idleUntil("the returning-user tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView levels = rewardLevels(activity, 1);
        // Level 1 is claimed, level 2 (three login days) is reached, level 3 not yet.
        assertEquals(View.VISIBLE, levels.getChildAt(0).findViewById(R.id.btnDoneView).getVisibility());
        TextView second = levels.getChildAt(1).findViewById(R.id.getRewardView);
        assertTrue(second.isEnabled());
        assertFalse(levels.getChildAt(2).findViewById(R.id.getRewardView).isEnabled());

        // The claim is confirmed in three ways: the success toast, a stored balance of 550, and
        // the level's done marker becoming visible once the row rebinds.
        second.performClick();
        AppRun.idleUntil("the claim", () -> "Get reward success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("550", user(100001L).getAsJsonObject("balance").get("diamond").getAsString());
        AppRun.idleUntil("the claimed level", () -> levels.getChildAt(1).findViewById(R.id.btnDoneView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theReturningUserPopupOpensTheRewardTab() throws InterruptedException {
        AppRun.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup is built directly from a PopWindowsVo carrying only an image URL, and it needs
        // the main activity's fragment manager before show can attach it.
        UserBackMessageDialogFragment popup = UserBackMessageDialogFragment.Companion.newInstance(
                UserPopWindows.PopWindowsVo.newBuilder().setImgUrl("https://img.example/back/banner.png").build());
        popup.setFragmentManager(main.getSupportFragmentManager());
        popup.show();
        AppRun.idleUntil("the popup", () -> popup.getDialog() != null && popup.getDialog().isShowing());
        // The picture ignores taps within half a second of the last one (none yet at the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap must start the check-in center on the returning-user tab.
        popup.getDialog().findViewById(R.id.ppImageView).performClick();
        Intent center = AppRun.awaitStart();
        assertEquals(SignInMainActivity.class.getName(), center.getComponent().getClassName());
        // A default of -1 makes a missing extra fail this comparison.
        assertEquals(SignInMainActivity.Companion.getTASK_TYPE()[1].intValue(), center.getIntExtra(SignInMainActivity.KEY_TASK_TYPE, -1));
    }
}
