/*
 * Drives the starlight challenge dialog under Robolectric and checks both what it shows and what
 * the server side records. `open` builds a `StarlightParamModel` for an anchor, shows
 * `StarlightMainFragment` on a `BaseActivity` and drains the main looper. Each test signs a user
 * in and then polls with `AppRun.idleUntil` until the expected view or recorded API call appears.
 * Three static helpers work on the dialog's view tree: `find` returns the first match, `all`
 * collects every match, and `layout` gives the tree a fixed size so list rows get bound.
 * Assertions read `TestUPApplication.api`'s data and call list; the rules test shows its dialog on
 * its own activity.
 */
package com.ixdevex.uplive.live.starchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightParamModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The starlight challenge: the main dialog with its challenge page, the star lists and the rules page. */
@RunWith(RobolectricTestRunner.class)
public class StarlightTest {

    /**
     * Searches depth-first in pre-order: a parent is tested before its children, and children are
     * tested in index order. A view matches when its id equals `id` and, if `text` is non-null, it
     * is a `TextView` whose text has exactly the same characters; `contentEquals` also accepts
     * spanned text. The first match is returned, or null if none matches.
     */
    static View find(View view, int id, String text) {
        if (view.getId() == id && (text == null || (view instanceof TextView && text.contentEquals(((TextView) view).getText())))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Unlike `find`, the recursion continues below a matching view, so nested views with the same
     * id are collected too, each appended in pre-order.
     */
    static void all(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * `EXACTLY` specs force a 720x1280 size whatever the views' layout params say. Without a
     * measure and layout pass, a `RecyclerView` here can stay zero-sized and bind no rows, so
     * `find` inside it would return null.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The challenge as a room shows it (the room pages are BaseActivity's). */
    private StarlightMainFragment open(long anchor) {
        FragmentActivity activity = Robolectric.buildActivity(com.ixdevex.base.BaseActivity.class).setup().get();
        StarlightParamModel param = new StarlightParamModel();
        param.setAnchorUid(anchor);
        param.setAnchorName("Ravi");
        param.setShowStarList(true);
        param.setOwnerAnchor(true);
        param.setShowStarContribution(true);
        StarlightMainFragment main = StarlightMainFragment.Companion.newInstance(param);
        // `show` commits the dialog asynchronously, and `idle` runs the queued main-looper tasks
        // so `getDialog()` is non-null when the caller reads it.
        main.show(activity.getSupportFragmentManager(), "starlight");
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void challengeShowsTheAnchorsWeekAndClaimsAFinishedStar() throws InterruptedException {
        // The signed-in uid equals the opened anchor's uid. The viewer test differs only in this,
        // and expects the receive view `GONE` instead of `VISIBLE`.
        AppRun.signIn(100002L);
        StarlightMainFragment main = open(100002L);
        View root = main.getDialog().getWindow().getDecorView();
        // The lambda re-finds the view on every poll because it does not exist until the week's
        // data is bound; the text must equal `star_value_expression` formatted with "3".
        AppRun.idleUntil("the week's stars", () -> {
            TextView value = (TextView) find(root, R.id.textValue, null);
            return value != null && value.getText().toString().equals(main.getString(R.string.star_value_expression, "3"));
        });
        RecyclerView list = (RecyclerView) find(root, R.id.recyclerView, null);
        // The layout pass comes after the data arrives, so the list binds rows for the loaded
        // stars.
        layout(root);
        // the reward row of the selected star (the first, whose two tasks are done)
        View rewardName = find(list, R.id.textName, main.getString(R.string.star_reward_expression, "1"));
        // The lookup is scoped to the reward name's parent, so the result is that row's receive
        // view rather than the first one in the list.
        View receive = ((View) rewardName.getParent()).findViewById(R.id.textReceive);
        assertEquals(View.VISIBLE, receive.getVisibility());
        // Advances the main looper's clock by one second, so tasks delayed up to then run before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        receive.performClick();
        AppRun.idleUntil("the reward claimed", () -> ShadowToast.showedToast(main.getString(R.string.received_successfully)));
        // The path leads to `liveRestStarlight`, then key "100002", then `current`, then the first
        // star, then its first reward. Its `rewardStatus` must read 1 after the claim.
        assertEquals(1, TestUPApplication.api.data.getAsJsonObject("liveRestStarlight").getAsJsonObject("100002").getAsJsonObject("current")
                .getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject().get("rewardStatus").getAsInt());
    }

    @Test
    public void aViewerSeesTheRewardsWithoutTheClaimButton() throws InterruptedException {
        AppRun.signIn(100001L);
        StarlightMainFragment main = open(100002L);
        View root = main.getDialog().getWindow().getDecorView();
        // Polling on the reward row's presence is enough here, since no click follows.
        AppRun.idleUntil("the week", () -> find(root, R.id.textName, main.getString(R.string.star_reward_expression, "1")) != null);
        View rewardName = find(root, R.id.textName, main.getString(R.string.star_reward_expression, "1"));
        assertEquals(View.GONE, ((View) rewardName.getParent()).findViewById(R.id.textReceive).getVisibility());
    }

    @Test
    public void myStarlightListsTheAnchorsRankAndWhoGaveStars() throws InterruptedException {
        AppRun.signIn(100002L);
        StarlightMainFragment main = open(100002L);
        View root = main.getDialog().getWindow().getDecorView();
        // The list call marks the week as loaded; the extra second of looper time then runs
        // delayed tasks before the star-list entry is clicked.
        AppRun.idleUntil("the week", () -> TestUPApplication.api.calls().contains("/activity/starlight/list"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(root, R.id.layoutStartList, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the star list page: Ravi's own line (2nd after Omar's 9 stars) and the ranking without him
        AppRun.idleUntil("the star ranking", () -> {
            View rank = find(root, R.id.tvRank, null);
            // Only a `tvRank` whose text equals `star_contribution_rank` with "2" ends the wait.
            return rank != null && main.getString(R.string.star_contribution_rank, "2").contentEquals(((TextView) rank).getText());
        });
        assertEquals("Ravi", ((TextView) find(root, R.id.tvName, null)).getText().toString());
        // the ranking under its rules header: Omar (9 stars), Ravi (3)
        RecyclerView stars = (RecyclerView) find(root, R.id.recyclerRank, null);
        // Three items are the rules header plus the two ranked anchors.
        assertEquals(3, stars.getAdapter().getItemCount());
        // the contribution tab: who gave Ravi stars (Omar 30, Asha 12, Lina 4)
        ((com.google.android.material.tabs.TabLayout) find(root, R.id.tabLayout, null)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting tab 1 is what issues the contribution rank call; the wait on the call list
        // comes before checking its rows.
        AppRun.idleUntil("the contributions", () -> TestUPApplication.api.calls().contains("/activity/activity/starlight/contribution/rank"));
        AppRun.idleUntil("the contributors", () -> {
            java.util.List<View> lists = new java.util.ArrayList<>();
            // Both tabs' pages carry `R.id.recyclerRank`, so `find` would return the star ranking.
            // Instead, every match is collected and the one with a `StarContributionListAdapter`
            // is picked.
            all(root, R.id.recyclerRank, lists);
            for (View list : lists) {
                if (((RecyclerView) list).getAdapter() instanceof com.ixdevex.uplive.live.starchallenge.adapter.StarContributionListAdapter
                        && ((RecyclerView) list).getAdapter().getItemCount() == 4) return true; // header + 3
            }
            return false;
        });
    }

    @Test
    public void rulesPageLoadsTheRulesInItsWebView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This runs on a plain `FragmentActivity`, with no sign-in or server data.
        StarRuleDrciptionDialogFragment rules = StarRuleDrciptionDialogFragment.Companion.newInstance("https://h5.appmain.example/star/rules", "starList");
        rules.show(activity.getSupportFragmentManager(), "rules");
        shadowOf(Looper.getMainLooper()).idle();
        View root = rules.getView();
        assertEquals(activity.getString(R.string.star_rule_drciption), ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        // The shadow `WebView` records the URL instead of loading it, so the check is that the URL
        // passed to `newInstance` reached the web view unchanged.
        assertEquals("https://h5.appmain.example/star/rules", shadowOf((android.webkit.WebView) root.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
