package com.ixdevex.uplive.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.Type;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.model.json.HomePageRecharge;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.sharkhome.dialog.dao.impl.RechargeGamePageDaoImpl;
import com.ixdevex.uplive.sharkhome.dialog.firstrecharge.FirstRechargeDialog;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Md5Utils;
import unnamed.UserSession;

/**
 * The session codes the server answers a signed-in user's requests with, and the dialogs every
 * screen (BaseUpActivity) shows for them.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void signInOnAnotherDeviceLogsOut() throws Exception {
        Intent main = AppRun.signIn();
        // The same account signs in on another device: the stand-in hands that one a new token.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(TestUPApplication.api.baseUrl() + "/safe/user/login")
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), UserLogin.Request.newBuilder().setLoginType(2)
                        .setBindType(Type.BindType.MOBILE_PHONE).setThirdId("919800000001").setPassword(Md5Utils.md5("ludo1234"))
                        .build().toByteArray())).build()).execute()) {
            // The second login must succeed before the screen opens, or the old token would never
            // be replaced.
            assertEquals(ResultResponse.Code.SC_SUCCESS, ResultResponse.Result.parseFrom(response.body().bytes()).getCode());
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AlertDialog dialog = awaitDialog(screen.getString(R.string.logout_im));
        // Shown, it has logged the user out already; "Login again" is its only way on.
        assertFalse(UserSession.isLoggedIn());
        // The negative button must lead to LoginActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void forbiddenAccountIsLoggedOut() throws Exception {
        Intent main = AppRun.signIn(100002L);
        // The account is forbidden only after sign-in, so the sign-in succeeds and the main
        // screen's own requests meet the refusal.
        user(100002L).addProperty("forbidden", true);
        Activity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The expected message is built the way the screen formats it, with the user's Up code
        // from UserSession, so it must be built while the session is still signed in.
        AlertDialog dialog = awaitDialog(screen.getString(R.string.login_forbidden, screen.getString(R.string.profile_Up_no,
                screen.getString(R.string.up_no), UserSession.getUpLiveCode())));
        // The logout follows the dismissal and sets AppConfig.forbiddenLogout on the way.
        dialog.dismiss();
        AppRun.idleUntil("the logout", () -> !UserSession.isLoggedIn());
        assertTrue(AppConfig.forbiddenLogout);
        assertEquals(LoginActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void unknownTokenReturnsToLogin() throws Exception {
        Intent main = AppRun.signIn();
        // The server no longer knows the session's token.
        user(100001L).remove("userToken");
        Activity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent[] next = new Intent[1];
        // The started intent is saved inside the poll, since getNextStartedActivity removes each
        // entry it returns.
        AppRun.idleUntil("the login screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // It names the path of the refused request, and the screen makes way for it.
        assertTrue(TestUPApplication.api.calls().contains(next[0].getStringExtra("path")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void accountWithoutMobileIsAskedToBindOne() throws Exception {
        // Noor signs in by email and must bind a mobile before she changes her profile.
        Activity screen = Robolectric.buildActivity(MainActivity.class, AppRun.signIn(100090L)).setup().get();
        // User 100090's record has no mobile, so opening the main screen is enough to raise the
        // bind prompt.
        AlertDialog dialog = awaitDialog(screen.getString(R.string.forcebind_message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BindMobileActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void frozenAccountsRechargeOffersCustomerService() throws Exception {
        AppRun.signIn(100004L);
        // The home's first-recharge pack: its Recharge button opens the recharge page.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AtomicReference<HomePageRecharge> page = new AtomicReference<>();
        // The page is fetched through the DAO's callback; page::set hands the reply to the poll
        // below.
        new RechargeGamePageDaoImpl(home).getRechargeGamePage(page::set);
        AppRun.idleUntil("the recharge page", () -> page.get() != null);
        FirstRechargeDialog first = new FirstRechargeDialog(home, home.getLayoutInflater());
        // The dialog shows the first pack of the fetched page; the Kotlin callback must return
        // Unit.INSTANCE.
        first.showDialog(page.get().getData().getPacks().get(0), shown -> Unit.INSTANCE);
        AppRun.idleUntil("the first-recharge dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The account is frozen meanwhile.
        user(100004L).addProperty("frozen", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRecharge).performClick();
        Intent recharge = AppRun.awaitStart();
        assertEquals(DiamondListActivity.class.getName(), recharge.getComponent().getClassName());
        // The mall refuses the frozen account: the page offers customer service.
        Robolectric.buildActivity(DiamondListActivity.class, recharge).setup();
        AlertDialog dialog = awaitDialog(home.getString(R.string.account_frozen_message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chat = AppRun.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10005L, (long) ((UserInfo) chat.getParcelableExtra("KEY_USER_INFO")).getUid());
    }

    private static AlertDialog awaitDialog(String message) throws InterruptedException {
        // String.valueOf turns a missing message into "null", so a dialog without a message keeps
        // the poll waiting instead of throwing.
        AppRun.idleUntil("the dialog '" + message + "'", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static JsonObject user(long uid) {
        for (var element : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) return element.getAsJsonObject();
        }
        throw new AssertionError("no user " + uid);
    }
}
