/*
 * Drives the host's async PK page and the winners' ranking page under Robolectric. Each test calls
 * AppRun.signIn, except the last, and then polls with AppRun.idleUntil until the asynchronous
 * loads have filled the views. Every activity goes through open, which records its controller so
 * closePages can tear it down after each test. Assertions read back texts, child counts, adapter
 * sizes, the intents that taps start, and the request log and stored JSON of
 * TestUPApplication.api. The last test opens the ranking without signing anyone in and expects an
 * empty list plus the net error text somewhere visible in the window.
 */
package com.ixdevex.uplive.live.asyncpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.asyncpk.ui.AsyncPkActivity;
import com.ixdevex.uplive.live.asyncpk.ui.AsyncPkRankActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's async PK page (AsyncPkActivity) and the winners' ranking (AsyncPkRankActivity). */
@RunWith(RobolectricTestRunner.class)
public class AsyncPkTest {

    /** The pages a test opened; they are closed after it, so none takes a later test's events (EventBus outlives the app). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> pages = new java.util.ArrayList<>();

    private <T extends Activity> T open(org.robolectric.android.controller.ActivityController<T> page) {
        // The controller is listed before setup runs, so it is in the list even if setup throws.
        // setup drives create, start, resume and visible in one step.
        pages.add(page);
        return page.setup().get();
    }

    @org.junit.After
    public void closePages() {
        // Pages are destroyed in the order they were opened, so in the ranking test the async PK
        // page goes before the ranking page it started.
        for (org.robolectric.android.controller.ActivityController<?> page : pages) page.pause().stop().destroy();
    }

    /**
     * A wrong id gives null here and fails with a NullPointerException rather than with a false
     * comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheHostsSeasonRankAndRewards() throws InterruptedException {
        AppRun.signIn(100002L);
        AsyncPkActivity page = open(Robolectric.buildActivity(AsyncPkActivity.class));
        // The rank text is loaded asynchronously, so the test waits for it to end in " 2" before
        // reading the wins line, which is filled from the same load.
        AppRun.idleUntil("the host's rank", () -> text(page, R.id.asyncPkRankTv).endsWith(" 2"));
        // Omar (9 wins) ranks above Ravi (4) and Lina (2)
        assertEquals(page.getString(R.string.live_async_pk_wins_1, "4"), text(page, R.id.asyncPkWinsTv));
        // The rank strip has three children, one for each ranked host in the test data.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.asyncPkRankSl)).getChildCount());
        // The reward list's adapter can arrive after the rank text, so there is a second wait
        // before its two items are counted.
        AppRun.idleUntil("the rewards", () -> ((RecyclerView) page.findViewById(R.id.asyncPkRewardRv)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.asyncPkRewardRv)).getAdapter().getItemCount());
        // The switch starts checked, and the next test relies on that before turning it off.
        assertTrue(((SwitchCompat) page.findViewById(R.id.asyncPkSwitch)).isChecked());
    }

    @Test
    public void turningAsyncPkOffIsStored() throws InterruptedException {
        AppRun.signIn(100002L);
        AsyncPkActivity page = open(Robolectric.buildActivity(AsyncPkActivity.class));
        SwitchCompat toggle = page.findViewById(R.id.asyncPkSwitch);
        // Waiting until the loaded state checks the switch makes the click below turn it from on
        // to off, not the other way round.
        AppRun.idleUntil("the switch state", toggle::isChecked);
        // The switch is marked pressed before the click, as a real touch would leave it.
        toggle.setPressed(true);
        toggle.performClick();
        // The test polls the stored server data rather than the view, so it passes only once the
        // toggle has been sent and stored as 0 under user 100002.
        AppRun.idleUntil("the switch stored", () -> TestUPApplication.api.data.getAsJsonObject("liveRestAsyncPk")
                .getAsJsonObject("100002").get("switch").getAsInt() == 0);
    }

    @Test
    public void rankListsHostsByWinsAndOpensAProfile() throws InterruptedException {
        AppRun.signIn(100002L);
        AsyncPkActivity page = open(Robolectric.buildActivity(AsyncPkActivity.class));
        // a tap comes later than the page's first half second (the row's SafeClickListener drops earlier ones)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Robolectric does not launch the started page by itself. The intent is taken from the
        // shadow and built into a second controller.
        page.findViewById(R.id.asyncPkRankLl).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AsyncPkRankActivity.class.getName(), next.getComponent().getClassName());
        AsyncPkRankActivity rank = open(Robolectric.buildActivity(AsyncPkRankActivity.class, next));
        RecyclerView list = rank.findViewById(R.id.asyncPkRankRv);
        AppRun.idleUntil("the ranking", () -> list.getAdapter().getItemCount() == 3);
        // The list is measured and laid out explicitly at 720 by 1280 so that RecyclerView binds
        // its rows and getChildAt(0) has a view to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View first = list.getChildAt(0);
        assertEquals("Omar", ((TextView) first.findViewById(R.id.asyncPkRankNameTv)).getText().toString());
        // Tapping the top row opens that host's profile, and its uid extra must be the
        // first-ranked host's id.
        first.performClick();
        Intent profile = shadowOf(rank).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(100004L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void rankPageWithoutASignedInUserShowsTheNetError() throws InterruptedException {
        // No signIn call here, so the ranking request goes out with no user.
        AsyncPkRankActivity rank = open(Robolectric.buildActivity(AsyncPkRankActivity.class));
        // Both conditions are needed: the call log shows the request was made, and the stopped
        // refresh spinner shows its failure was handled.
        AppRun.idleUntil("the refusal", () -> TestUPApplication.api.calls().contains("/events/ranking/pk/battle/winner")
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rank.findViewById(R.id.mRefreshLayout)).isRefreshing());
        assertEquals(0, ((RecyclerView) rank.findViewById(R.id.asyncPkRankRv)).getAdapter().getItemCount());
        assertTrue(shows(rank.getWindow().getDecorView(), rank.getString(R.string.net_error)));
    }

    /**
     * Depth-first search over the view tree. A view that is not VISIBLE ends the search of its
     * whole subtree, so error text inside a GONE container gives false.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
