package com.ixdevex.uplive.main.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.focus.FollowFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.MainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserPreferences;

/** The live-chat tab's page (SocialFragment, SocialDC2, SocialTabsDC): its tab strip and its location ask. */
@RunWith(RobolectricTestRunner.class)
public class SocialTabTest {

    static ActivityController<MainActivity> openLiveChat() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRun.awaitStart()).setup();
        main.get().findViewById(R.id.layoutLive).performClick();
        return main;
    }

    @Test
    public void theStripsTabsShowTheirPages() throws InterruptedException {
        Activity main = openLiveChat().get();
        TabLayout strip = main.findViewById(R.id.tabTitle);
        ViewPager pages = main.findViewById(R.id.viewPagerLive);
        MainAdapter adapter = (MainAdapter) pages.getAdapter();
        // social, hot, explore, follow
        assertEquals(4, strip.getTabCount());
        strip.getTabAt(3).select();
        assertEquals(3, pages.getCurrentItem());
        assertTrue(adapter.getItem(3) instanceof FollowFragment);
        strip.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(0, adapter.getItemId(1));
    }

    @Test
    public void locationIsAskedAtMostOnceADay() throws InterruptedException {
        // Never asked before (an earlier test of this JVM may have).
        UserPreferences.setLocationRequestTime(0);
        ShadowActivity first = shadowOf(openLiveChat().get());
        ShadowActivity.PermissionsRequest ask = first.getLastRequestedPermission();
        assertEquals(9009, ask.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions[0]);
        // The app starts again the same day (its preferences kept): no second ask.
        ShadowActivity again = shadowOf(openLiveChat().get());
        assertNull(again.getLastRequestedPermission());
    }
}
