package com.ixdevex.uplive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.main.dynamic.MainDynamicFragment;
import com.ixdevex.uplive.main.game.GameFragment;
import com.ixdevex.uplive.main.social.SocialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MainFragment, MainDC): its bottom tabs and the pages they show, back to exit, the user config. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Starts the app from its launcher (the splash) and opens the main screen it moves on to. */
    static Activity startMain() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, AppRun.awaitStart()).setup().get();
    }

    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void bottomTabsSwitchThePages() throws InterruptedException {
        Activity main = startMain();
        ViewPager pager = main.findViewById(R.id.containerMain);
        HomePageAdapter pages = (HomePageAdapter) pager.getAdapter();
        // Tab 0, the battle tab, is first: the games page with the stand-in's game modules.
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof GameFragment);
        AppRun.idleUntil("the game modules", () -> shows(pager, "Ludo games"));

        main.findViewById(R.id.layoutLive).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof SocialFragment);
        // The live-chat tab's hot list shows the stand-in's live rooms.
        AppRun.idleUntil("the live rooms", () -> shows(pager, "Ravi's night show") && shows(pager, "Lina sings"));

        main.findViewById(R.id.layoutSocial).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof MainDynamicFragment);
        main.findViewById(R.id.layoutBattle).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof GameFragment);
    }

    @Test
    public void backClosesTheAppOnlyOnASecondPressWithinThreeSeconds() throws InterruptedException {
        Activity main = startMain();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.back_press), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUserConfigTurnsMultiGuestLiveOn() throws InterruptedException {
        LiveBaseUtil.multipleLiveOpened = false;
        startMain();
        AppRun.idleUntil("the user config", () -> LiveBaseUtil.multipleLiveOpened);
    }
}
