package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.settings.ui.AuthenticationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name authentication in China goes through face verification (AuthenticationController →
 * FaceVerifyHelper, which stands for the face-verify SDK this build doesn't carry: it gives no SDK
 * version), so it ends there with the app's error toast and no certification is started.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void anAccountInChinaIsSentToFaceVerificationWhichEndsAtTheMissingSdk() throws InterruptedException {
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == 100001L) user.getAsJsonObject().addProperty("countryCode", "CN");
        }
        AppRun.signIn();
        Activity form = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etRealName)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.etIDNumber)).setText("110101199001011234");
        form.findViewById(R.id.btnCommit).performClick();

        AppRun.idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(form.getString(R.string.zmxy_auth_error), ShadowToast.getTextOfLatestToast());
        // Not the result page that submits name and ID itself (the way outside China), and nothing certified.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(false, TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().has("userRealNameAuth"));
        form.finish();
    }
}
