package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's profile page (ProfileInfoPage with ProfileInfoDC; nothing in the app builds it,
 * so the test hosts it as a fragment would): it loads the user's profile from the server, keeps it in
 * the session and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoPageTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void thePageLoadsTheUsersProfileFromTheServerAndKeepsIt() throws InterruptedException {
        AppRun.signIn();
        // The signature was changed on another device since this sign-in.
        JsonObject asha = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        asha.addProperty("signature", "Ludo at ten now");
        ProfileInfoPage page = PageHost.open(ProfileInfoPage::new);
        ViewGroup root = (ViewGroup) page.getDC().getView();
        AppRun.idleUntil("the loaded profile", () -> "Ludo at ten now".contentEquals(((TextView) root.getChildAt(2)).getText()));
        assertEquals("Asha", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("100001", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("Ludo at ten now", UserSession.getProfileModel().getSignature());
    }
}
