/*
 * Opens another user's medal page through its route, with that user's ProfileModel in the extras.
 * It checks that the grid lists the medals that user holds and that the title counts them.
 */
package com.ixdevex.uplive.medal;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.router.Router;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.config.ModuleConfig;
import com.ixdevex.uplive.model.db.ProfileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's medals (MedalOtherMainActivity, route ModuleConfig MEDAL_OTHER_MAIN_ACTIVITY with the user's profile). */
@RunWith(RobolectricTestRunner.class)
public class MedalOtherMainActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void showsTheUsersHeldMedals() throws InterruptedException {
        AppRun.signIn();
        // The profile carries uid 100002, a user other than the signed-in one.
        ProfileModel ravi = new ProfileModel();
        ravi.setUid(100002L);
        ravi.setUsername("Ravi");
        Bundle extras = new Bundle();
        // The profile goes in as a Serializable under the page's own key.
        extras.putSerializable(MedalOtherMainActivity.KEY_PROFILE_MODEL, ravi);
        Router.create(ModuleConfig.Module.USER.MEDAL_OTHER_MAIN_ACTIVITY).addExtras(extras).open(RuntimeEnvironment.getApplication());
        MedalOtherMainActivity activity = (MedalOtherMainActivity) AppRun.open(AppRun.awaitStart());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The list comes from a request, so the test waits for a non-empty adapter.
        AppRun.idleUntil("the medals", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // User 100002 holds one medal: one row, and a title count of "1".
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.medal_number_expression, "1"), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
    }
}
