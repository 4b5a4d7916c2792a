package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My backpack (MyPackActivity with MyPackDC): the props and gifts tabs of the signed-in user's pack. */
@RunWith(RobolectricTestRunner.class)
public class MyPackActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void theTabsCountThePacksContents() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(MyPackActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tlPack);
        String gifts = activity.getString(R.string.gift_type_store);
        AppRun.idleUntil("the pack", () -> tabs.getTabCount() == 2 && String.valueOf(tabs.getTabAt(1).getText()).startsWith(gifts + "("));
        // One gift grid (three Hearts): the gift tab counts its rows past the first.
        assertEquals(gifts + "(0)", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(activity.getString(R.string.pack_pro), String.valueOf(tabs.getTabAt(0).getText()));
    }
}
