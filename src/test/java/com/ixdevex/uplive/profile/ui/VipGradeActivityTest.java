package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.common.APIConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP privileges page, as its callers (IM jump type 6, the live room's VIP entries) start it: no extras. */
@RunWith(RobolectricTestRunner.class)
public class VipGradeActivityTest {

    @Test
    public void showsTheVipPrivilegesDocument() throws InterruptedException {
        VipGradeActivity activity = Robolectric.buildActivity(VipGradeActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        AppRun.idleUntil("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(APIConfigs.vipPrivilegesDocUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
