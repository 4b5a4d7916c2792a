/*
 * Robolectric tests that open the own-profile edit page, signed in as different users, and read
 * the two texts of its rank cloaking row. The shown helper finds that row in the view tree, waits
 * until both texts are filled, and returns them as a status and a count. Each test then compares
 * the status with a string resource and the count with a number.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The own profile's edit page (ProfileEditActivity, the own profile's more button) as the app builds it
 * (ProfileFragmentHandler with ProfileEditDC): the user's rank cloaking, whether it is open to the user and how many
 * hosts the user hides from.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    @After
    public void settle() throws InterruptedException {
        // Runs after each test, however it ended, before the next test signs in again.
        AppRun.settle();
    }

    private static String[] shown(Activity activity) throws InterruptedException {
        // The row is picked by shape alone: a view group with no id and exactly two children, both
        // TextViews. The first such group in the decor view is used, so another group of that
        // shape earlier in the tree would be read instead.
        ViewGroup page = (ViewGroup) AppRun.find(activity.getWindow().getDecorView(),
                v -> v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 2 && ((ViewGroup) v).getChildAt(0) instanceof TextView
                        && ((ViewGroup) v).getChildAt(1) instanceof TextView && v.getId() == android.view.View.NO_ID);
        TextView status = (TextView) page.getChildAt(0), count = (TextView) page.getChildAt(1);
        // Both texts start empty and are filled later, so reading them at once could return empty
        // strings.
        AppRun.idleUntil("the cloaking", () -> status.getText().length() > 0 && count.getText().length() > 0);
        return new String[]{status.getText().toString(), count.getText().toString()};
    }

    @Test
    public void aUserWhoMayCloakSeesTheHostsHiddenFrom() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        String[] shown = shown(activity);
        assertEquals(activity.getString(R.string.rank_cloaking_guide), shown[0]);
        // The default signed-in user hides from one host, so the count reads 1.
        assertEquals("1", shown[1]);
    }

    @Test
    public void forOtherUsersCloakingIsOff() throws InterruptedException {
        // User 100002 may not cloak, so the status reads off and the count reads 0.
        AppRun.signIn(100002L);
        Activity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        String[] shown = shown(activity);
        assertEquals(activity.getString(R.string.rank_cloaking_off), shown[0]);
        assertEquals("0", shown[1]);
    }
}
