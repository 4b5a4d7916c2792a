package com.ixdevex.uplive.addfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding friends from Facebook (AddFriendsActivity; nothing in the app opens it): connecting asks
 * the Facebook SDK, which is a stand-in here that can't sign in, so the switch goes back off; a user
 * whose settings show Facebook friends gets the entry into the Facebook friend list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsActivityTest {

    @Test
    public void connectingFacebookEndsAtTheSdkStandIn() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity page = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        SwitchCompat facebook = page.findViewById(R.id.scFb);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        facebook.setChecked(true);
        AppRun.idleUntil("the answer", () -> !facebook.isChecked());
        String toast = ShadowToast.getTextOfLatestToast();
        String error = RuntimeEnvironment.getApplication().getString(R.string.permission_error);
        String cancel = RuntimeEnvironment.getApplication().getString(R.string.permission_cancel);
        assertTrue(toast, error.equals(toast) || cancel.equals(toast));
    }

    @Test
    public void aUserShowingFacebookFriendsOpensTheirList() throws InterruptedException {
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == 100002L) user.getAsJsonObject().addProperty("setting", "{\"thirdFriendShowFB\":1}");
        }
        AppRun.signIn(100002L);
        Activity page = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        AppRun.idleUntil("the entry", () -> page.findViewById(R.id.ivArrow).getVisibility() == View.VISIBLE);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened before
        }
        // A moment later (the entry takes no double tap) the user taps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.clFb).performClick();
        assertEquals(AddFriendsFacebookActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
