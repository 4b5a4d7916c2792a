package unnamed;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM login status (ImStatusListener, which ImManager hands the IM server's register reply through
 * IMMessageHandler): an account the IM server has banned is signed out when its IM session registers.
 */
@RunWith(RobolectricTestRunner.class)
public class ImStatusListenerTest {

    @Test
    public void aBannedAccountIsSignedOutWhenItsImSessionRegisters() throws InterruptedException {
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == 100001L) user.getAsJsonObject().addProperty("imForbidden", true);
        }
        // Signed in, the main screen starts the IM session.
        AppRun.open(AppRun.signIn(100001L));

        // The IM server answers the session's register with 8 (user forbidden).
        AppRun.idleUntil("the sign-out", () -> !UserSession.isLoggedIn());
        Intent login = AppRun.awaitStart();
        while (login.getComponent() == null || !LoginActivity.class.getName().equals(login.getComponent().getClassName())) login = AppRun.awaitStart();
        assertFalse(AppConfig.imLoggedIn);
    }
}
