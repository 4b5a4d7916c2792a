package com.ixdevex.uplive.main.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.focus.FollowFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.MainAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ShareParams;
import unnamed.UserPreferences;
import unnamed.UserSession;

/** The live-chat tab's page (SocialFragment, SocialManager, SocialTabsDC): its tab strip and its location ask. */
@RunWith(RobolectricTestRunner.class)
public class SocialTabTest {

    /** The guest flag is kept in a static of UserSession, which outlives a test in this JVM. */
    @After
    public void endTheGuestSession() {
        UserSession.setGuestMode(false);
    }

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

    @Test
    public void aGuestLogsInFromTheBarWithAPhoneNumber() throws InterruptedException {
        // A guest session, as a visitor registration leaves it (nothing in this build starts one).
        UserSession.setGuestMode(true);
        Activity main = openLiveChat().get();
        // The guest's login bar offers the login channels.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutGuest).getVisibility());
        main.findViewById(R.id.txtLogin).performClick();
        AppRun.idleUntil("the login channels", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The user agrees to the terms, then picks the phone number.
        picker.findViewById(R.id.checkLoginIntroduction).performClick();
        View sms = AppRun.find(picker, v -> v.getTag(R.id.login_type_select) instanceof ShareParams
                && ((ShareParams) v.getTag(R.id.login_type_select)).getChannel() == PP_SHARE_CHANNEL.SMS);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        sms.performClick();
        assertEquals(RegisterMobileActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
