/*
 * Opens the anchor's fans-group dialog from a watched room by two routes and checks that it
 * belongs to the anchor. One route pages the more menu's popup to its second page and taps the
 * fans-group entry. The other moves the clock five minutes on so the join tip appears, then taps
 * its icon. Both poll the fragment manager until the dialog fragment exists and its dialog shows,
 * then read the author uid.
 */
package com.ixdevex.uplive.live.base;

import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static com.ixdevex.uplive.live.LiveRoomRun.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The fans-group dialog of the room's anchor (BaseLiveManager.showFansGroupDialogAgain, manager message 4104 from the more menu). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFansGroupTest {

    /**
     * Returns the first FansGroupDialogFragment among the activity's fragments, or null while none
     * is added; the polls call it repeatedly.
     */
    private static FansGroupDialogFragment fansGroup(LiveWatchActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansGroupDialogFragment) return (FansGroupDialogFragment) fragment;
        }
        return null;
    }

    @Test
    public void theMoreMenusFansGroupEntryOpensTheAnchorsFansGroup() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        LiveRoomRun.clickable(activity, R.id.btnShowMore).performClick();
        // The popup fills in asynchronously, so the test waits for the manor entry before walking
        // its views.
        AppRun.idleUntil("the more menu", () -> text(popup(), activity.getString(R.string.manor)) != null);
        // the fans group sits on the second page of the menu's play group
        View page = text(popup(), activity.getString(R.string.manor));
        while (!(page instanceof ViewPager2)) page = (View) page.getParent();
        ((ViewPager2) page).setCurrentItem(1, false);
        // The page switch is immediate, with no smooth scroll, but its entries may bind later,
        // hence the wait for the fans-group text.
        AppRun.idleUntil("the fans group entry", () -> text(popup(), activity.getString(R.string.fansgroup)) != null);
        LiveRoomRun.tap(text(popup(), activity.getString(R.string.fansgroup)));

        // The fragment, its dialog and the dialog's showing state are checked in that order, so
        // none is read while null.
        AppRun.idleUntil("the fans-group dialog", () -> fansGroup(activity) != null && fansGroup(activity).getDialog() != null
                && fansGroup(activity).getDialog().isShowing());
        // 100002 is the uid the test data uses for the anchor of room 700001.
        assertEquals(100002L, fansGroup(activity).getAuthorUid());
    }

    @Test
    public void fiveMinutesInTheRoomTheJoinTipShowsTheAnchorAndOpensHisFansGroup() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        // five minutes in the room (LiveFloatIconManagerHolder's timer): the clock moves on at once, the due tasks run once
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The tip's name field must show the anchor's name before the join icon beside it is
        // tapped.
        AppRun.idleUntil("the join tip", () -> LiveRoomRun.text(root, R.id.tvJoinUserName, "Ravi") != null);
        LiveRoomRun.tap(root.findViewById(R.id.ivJoin));
        AppRun.idleUntil("the fans-group dialog", () -> fansGroup(activity) != null && fansGroup(activity).getDialog() != null
                && fansGroup(activity).getDialog().isShowing());
        // The tip's route must reach the same anchor's fans group as the menu route.
        assertEquals(100002L, fansGroup(activity).getAuthorUid());
    }
}
