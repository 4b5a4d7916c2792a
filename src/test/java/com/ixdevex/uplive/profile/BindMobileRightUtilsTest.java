package com.ixdevex.uplive.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DaoManager;
import unnamed.LiveManager;

/**
 * The bind-mobile gate (BindMobileRightUtils.checkBindMobileRight, as the feed publish menu and the live room's text
 * input call it): in a country whose switch row names the action, a user without a bound phone is asked to bind one.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileRightUtilsTest {

    @After
    public void settle() throws InterruptedException {
        BindMobileRightUtils.reset();
        AppRun.settle();
    }

    /** A page manager of a shown screen (the profile page), as the gate's callers pass theirs. */
    private static LiveManager page() throws InterruptedException {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", 100002L)).setup().get();
        TextView name = activity.findViewById(R.id.txtProfileName);
        AppRun.idleUntil("the profile", () -> name.getText().length() > 0);
        return ((com.ixdevex.uplive.base.BaseUpFragment) activity.getSupportFragmentManager().getFragments().get(0)).page;
    }

    /** Egypt's switch row, as the country config stores it: publishing and commenting need a bound phone. */
    private static void egyptNeedsAPhoneToPost() {
        BindMobileSwitchModel row = new BindMobileSwitchModel();
        row.setCountryCode("EG");
        row.setActions("dynamic,comment");
        DaoManager.getDaoSession().getBindMobileSwitchModelDao().insertOrReplace(row);
    }

    @Test
    public void aUserWithoutAPhoneIsAskedToBindOne() throws InterruptedException {
        AppRun.signIn(100090L);
        egyptNeedsAPhoneToPost();
        LiveManager page = page();
        assertFalse(BindMobileRightUtils.checkBindMobileRight(page, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BindMobileActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        // A right the country doesn't gate stays open.
        assertTrue(BindMobileRightUtils.checkBindMobileRight(page, BindMobileRightUtils.BindMobileRight.LIVE_ROOM_BARRAGE, false));
    }
}
