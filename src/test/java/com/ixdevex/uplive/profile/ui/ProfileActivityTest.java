package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user's profile page (ProfileActivity with ProfileOtherDC2), as the app opens it by the user's uid. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static ProfileActivity open(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    @Test
    public void anotherUsersProfileShowsTheirNameAndSignature() throws InterruptedException {
        ProfileActivity activity = open(100002L);
        TextView name = activity.findViewById(R.id.txtProfileName);
        AppRun.idleUntil("the profile", () -> name.getText().length() > 0);
        assertEquals("Ravi", name.getText().toString());
        assertEquals("Live at 9", ((TextView) activity.findViewById(R.id.txtProfileSign)).getText().toString());
    }

    @Test
    public void anUnknownUserIsRefused() throws InterruptedException {
        open(999L);
        AppRun.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Permission error", ShadowToast.getTextOfLatestToast());
    }
}
