/*
 * Opens the membership detail page and checks that plans of both memberships show. price returns
 * the first txtPrice in the window whose text matches exactly, or null, so the wait can poll until
 * both $9.99 and $4.99 appear.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.profile.member.MemberDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The membership detail page (MemberDetailActivity with MemberDetailFragment; nothing in the app starts it): the GVP and MVP plans. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static View price(Activity activity, String text) {
        return AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.txtPrice && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void showsThePlansOfBothMemberships() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(MemberDetailActivity.class).setup().get();
        AppRun.idleUntil("the plans", () -> price(activity, "$9.99") != null && price(activity, "$4.99") != null);
        // The $4.49 plan must be present and visible; if it is not found at all, price returns
        // null and this line throws.
        assertEquals(View.VISIBLE, price(activity, "$4.49").getVisibility());
    }
}
