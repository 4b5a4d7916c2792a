package com.ixdevex.uplive.main.countrylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The explore tab's country picker (CountryListDC) and the lives of the country picked (HotCountryLiveListActivity). */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Starts the app and opens the explore tab of the live-chat tab. */
    static Activity openExplore() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRun.awaitStart()).setup().get();
        main.findViewById(R.id.layoutLive).performClick();
        TabLayout strip = main.findViewById(R.id.tabTitle);
        for (int i = 0; i < strip.getTabCount(); i++) {
            View title = (View) strip.getTabAt(i).getCustomView();
            if (text(title, main.getString(R.string.main_tab_explore)) != null) strip.getTabAt(i).select();
        }
        return main;
    }

    @Test
    public void pickingACountryShowsItsLives() throws InterruptedException {
        View root = openExplore().getWindow().getDecorView();
        // The countries that have live rooms now, Brazil (none) left out.
        AppRun.idleUntil("the countries", () -> text(root, "India") != null && text(root, "Egypt") != null && text(root, "Indonesia") != null);
        assertNull(text(root, "Brazil"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(text(root, "Indonesia")).performClick();
        Intent next = AppRun.awaitStart();
        assertEquals(HotCountryLiveListActivity.class.getName(), next.getComponent().getClassName());
        Activity country = Robolectric.buildActivity(HotCountryLiveListActivity.class, next).setup().get();
        View lives = country.getWindow().getDecorView();
        AppRun.idleUntil("Indonesia's lives", () -> text(lives, "Lina sings") != null);
        assertNull(text(lives, "Ravi's night show"));
    }

    @Test
    public void withNoLiveRoomsTheListIsEmpty() throws InterruptedException {
        TestUPApplication.api.data.add("rooms", new JsonArray());
        Activity main = openExplore();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the empty country list", () -> text(root, main.getString(R.string.discover_country_empty)) != null);
        assertNull(text(root, "India"));
    }
}
