package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.login.ui.LoginActivity;

import standin.SocketStandIn;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM login status (ImStatusListener, which ImManager hands the IM server's register reply through
 * IMMessageHandler): an account the IM server has banned is signed out when its IM session registers;
 * an auth token that expired on its way is renewed (2); a user token that a login elsewhere replaced
 * (4) signs the account out.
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

    @Test
    public void anAuthTokenThatExpiredOnItsWayIsRenewedAndTheSessionRegisters() throws InterruptedException {
        // The first register reaches the IM server an hour after its presence auth: the token has expired.
        AtomicBoolean late = new AtomicBoolean(true);
        TestUPApplication.sockets.onImRegister = uid -> {
            if (late.getAndSet(false)) TestUPApplication.sockets.moveImClock((SocketStandIn.IM_AUTH_EXPIRES + 60) * 1000L);
        };
        AppRun.open(AppRun.signIn(100001L));

        // Answered 2, the app asks the presence auth for a new token and registers again with it.
        AppRun.idleUntil("the IM session", () -> AppConfig.imLoggedIn && TestUPApplication.sockets.imOnline(100001L));
        assertFalse(late.get());
        assertEquals(2, TestUPApplication.api.calls().stream().filter("/im/presence/auth"::equals).count());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void anAccountSignedInElsewhereIsSignedOutByItsImSession() throws Exception {
        // As the IM session registers, the account signs in on another device: its token here is replaced.
        TestUPApplication.sockets.onImRegister = uid -> signInElsewhere(100001L, "ludo1234");
        AppRun.open(AppRun.signIn(100001L));

        // The IM server answers 4 (user token invalid): the app logs out at once and opens the login
        // screen with no "path" (a refused API request, which may come first now that the token is
        // replaced, opens it with its path after a dialog).
        AppRun.idleUntil("the sign-out", () -> !UserSession.isLoggedIn());
        Intent login = AppRun.awaitStart();
        while (login.getComponent() == null || !LoginActivity.class.getName().equals(login.getComponent().getClassName())
                || login.getStringExtra("path") != null) login = AppRun.awaitStart();
        assertFalse(AppConfig.imLoggedIn);
        assertFalse(TestUPApplication.sockets.imOnline(100001L));
    }

    /** Another device's password login of the account (UserLogin on the API stand-in). */
    private static void signInElsewhere(long uid, String password) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(TestUPApplication.api.baseUrl() + "/safe/user/login").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))));
            try (OutputStream out = http.getOutputStream()) {
                UserLogin.Request.newBuilder().setLoginType(1).setUid(uid).setPassword(md5).build().writeTo(out);
            }
            try (InputStream in = http.getInputStream()) {
                assertEquals(ResultResponse.Code.SC_SUCCESS, ResultResponse.Result.parseFrom(in).getCode());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
