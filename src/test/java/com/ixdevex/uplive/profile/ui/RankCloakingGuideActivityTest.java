/*
 * Builds the rank cloaking guide through its full start-up, then checks that its container view is
 * the view with id layout and is on screen.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aig.ludoup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rank cloaking guide (RankCloakingGuideActivity, in the manifest; nothing in the repo starts it): a page to read. */
@RunWith(RobolectricTestRunner.class)
public class RankCloakingGuideActivityTest {

    /**
     * Kept in a field so close can tear the activity down after the test, even when an assertion
     * failed.
     */
    private ActivityController<RankCloakingGuideActivity> page;

    @After
    public void close() {
        // The null check covers a test that failed before the activity was built.
        if (page != null) page.pause().stop().destroy();
    }

    @Test
    public void showsTheGuideAsItsPage() {
        page = Robolectric.buildActivity(RankCloakingGuideActivity.class).setup();
        RankCloakingGuideActivity activity = page.get();
        assertSame(activity.findViewById(R.id.layout), activity.getContainerView());
        assertTrue(activity.getContainerView().isShown());
    }
}
