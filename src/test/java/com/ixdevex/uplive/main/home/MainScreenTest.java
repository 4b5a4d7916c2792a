/*
 * Exercises the home screen through the Activity that MainRun.home(0) returns. The containerMain
 * ViewPager and its HomePageAdapter map the current item to a fragment, and clicking the bottom
 * tab layouts must change that item. Other tests check that the live page refills after its view
 * is remade, that back exits only on a second press, and that start-up sets the static
 * LiveBaseUtil.multipleLiveOpened flag. Waits use AppRun.idleUntil with a condition instead of a
 * fixed delay.
 */
package com.ixdevex.uplive.main.home;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.main.dynamic.MainDynamicFragment;
import com.ixdevex.uplive.main.game.GameFragment;
import com.ixdevex.uplive.main.social.SocialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MainFragment, MainDC): its bottom tabs and the pages they show, back to exit, the user config. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void bottomTabsSwitchThePages() throws InterruptedException {
        Activity main = MainRun.home(0);
        ViewPager pager = main.findViewById(R.id.containerMain);
        // Every tab check asks the adapter which fragment class sits at the selected index, so a
        // click is verified without reading the fragment's views.
        HomePageAdapter pages = (HomePageAdapter) pager.getAdapter();
        // Tab 0, the battle tab, is first: the games page with the stand-in's game modules.
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof GameFragment);
        // The module titles are waited for rather than asserted at once, because they appear only
        // after loading.
        AppRun.idleUntil("the game modules", () -> text(pager, "Ludo games") != null);

        main.findViewById(R.id.layoutLive).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof SocialFragment);
        // The live-chat tab's hot list shows the stand-in's live rooms.
        AppRun.idleUntil("the live rooms", () -> text(pager, "Ravi's night show") != null && text(pager, "Lina sings") != null);

        main.findViewById(R.id.layoutSocial).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof MainDynamicFragment);
        main.findViewById(R.id.layoutBattle).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof GameFragment);
    }

    @Test
    public void theLiveTabShowsItsRoomsAgainAfterAFarTab() throws InterruptedException {
        Activity main = MainRun.home(0);
        ViewPager pager = main.findViewById(R.id.containerMain);
        HomePageAdapter pages = (HomePageAdapter) pager.getAdapter();
        main.findViewById(R.id.layoutLive).performClick();
        // Index 1 is the live tab's page, and searching that fragment's own view limits the text
        // lookup to it.
        AppRun.idleUntil("the live rooms", () -> text(pages.getItem(1).getView(), "Ravi's night show") != null);
        // The last tab is out of the live tab's pager range: the live page's view is dropped and made again.
        main.findViewById(R.id.layoutSocial).performClick();
        main.findViewById(R.id.layoutLive).performClick();
        // The same condition, run on the remade view, checks that the rooms appear again and not
        // only on first creation.
        AppRun.idleUntil("the live rooms again", () -> text(pages.getItem(1).getView(), "Ravi's night show") != null);
    }

    @Test
    public void backClosesTheAppOnlyOnASecondPressWithinThreeSeconds() throws InterruptedException {
        Activity main = MainRun.home(0);
        // The first press only warns: the activity keeps running and the back_press toast is
        // shown.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.back_press), ShadowToast.getTextOfLatestToast());
        // A second press right after the first falls inside the window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUserConfigTurnsMultiGuestLiveOn() throws InterruptedException {
        // The flag is static and shared across tests. Resetting it first means a true value can
        // only come from this start-up.
        LiveBaseUtil.multipleLiveOpened = false;
        MainRun.home(0);
        AppRun.idleUntil("the user config", () -> LiveBaseUtil.multipleLiveOpened);
    }
}
