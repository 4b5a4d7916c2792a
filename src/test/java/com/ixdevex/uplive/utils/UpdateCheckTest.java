package com.ixdevex.uplive.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixdevex.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app update check (GPInstallChecker): it asks the store (Play Core, a stand-in here whose
 * requests fail, so no update is offered) at most once a day unless forced.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void checkAsksTheStoreOnceADayUnlessForced() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        GPInstallChecker first = new GPInstallChecker(screen);
        first.checkForNewVersion(false);
        assertNotNull(first.getAppUpdateManager());
        assertTrue(first.getLiveCommonLong("last_check_time") > 0);
        // Within the day the next check leaves the store alone, a forced one asks again.
        GPInstallChecker again = new GPInstallChecker(screen);
        again.checkForNewVersion(false);
        assertNull(again.getAppUpdateManager());
        again.checkForNewVersion(true);
        assertNotNull(again.getAppUpdateManager());
        // The store stand-in offers no update: no "downloaded, reload" dialog.
        again.onResume();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
