package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding WeChat for withdrawals (BindWeChatActivity with BindWeChatPage, as the web page's bridge opens it): the bind
 * button hands over to the WeChat sign-in SDK, whose stand-in answers nothing, so nothing is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class BindWeChatActivityTest {

    private ActivityController<BindWeChatActivity> page;

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
        if (page != null) page.pause().stop().destroy();
    }

    @Test
    public void theBindButtonEndsAtTheWeChatSignInStandIn() throws InterruptedException {
        AppRun.signIn(100002L);
        page = Robolectric.buildActivity(BindWeChatActivity.class).setup();
        page.get().findViewById(R.id.btnBindWeChat).performClick();
        AppRun.settle();
        // No sign-in came back: no bind request, no failure toast, the page stays.
        assertFalse(TestUPApplication.api.calls().contains("/mall/mall/withdraw/bind"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(page.get().isFinishing());
    }
}
