/*
 * Robolectric tests for the phone login and sign-up path, checked against the test API data under
 * "users" and "smsCodes". passwordPage reaches the password page by pressing the SMS-tagged login
 * button, typing the number on RegisterMobileActivity and pressing its first plain button. It
 * returns RegisterMobileEditPasswordActivity, whose isNewUser extra shows whether the number was
 * already registered. Later steps fill fields by id, press btnConfirm, and read toasts, the
 * started activity and UserSession.
 */
package com.ixdevex.uplive.init.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.GuestLoginSuccessEvent;
import unnamed.ShareParams;
import unnamed.UserSession;

/** The login screen's phone path: the number page, then the password page, on the stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneAndPasswordSignIn() throws InterruptedException {
        // The no-argument signIn ends with user 100001, "Asha", registered under 919800000001.
        Intent main = AppRun.signIn();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(100001L, UserSession.getUserId());
        assertEquals("Asha", UserSession.getUserName());
        // The token the stand-in handed out is the one the app stores and sends.
        assertEquals(user("919800000001").get("userToken").getAsString(), UserSession.getUserToken());
    }

    @Test
    public void mainScreenSetsUpTheSignedInSession() throws InterruptedException {
        // signIn(100002L) returns the main-screen intent, which is used here to build and set up
        // MainActivity.
        Robolectric.buildActivity(MainActivity.class, AppRun.signIn(100002L)).setup();
        // initAfterLogin: the user agent now names the user's country, IM may connect.
        AppRun.idleUntil("the post-login setup", () -> AppConfig.getUserAgent().contains(" cc/IN "));
        assertTrue(AppConfig.imReady);
        // No sticky guest-login event is left for later subscribers after a real sign-in.
        assertNull(EventBus.getDefault().getStickyEvent(GuestLoginSuccessEvent.class));
    }

    @Test
    public void wrongPasswordIsRefused() throws InterruptedException {
        Activity page = passwordPage("919800000002");
        // The number is registered: the password page opens as a login.
        assertFalse(page.getIntent().getBooleanExtra("isNewUser", true));
        ((EditText) page.findViewById(R.id.textPassword)).setText("not-ravis");
        page.findViewById(R.id.btnConfirm).performClick();
        AppRun.idleUntil("the refusal", () -> string(R.string.mobile_error_account_or_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        // A refused login clears the password field and stores no token on the account.
        assertEquals("", ((EditText) page.findViewById(R.id.textPassword)).getText().toString());
        assertNull(user("919800000002").get("userToken"));
    }

    @Test
    public void newNumberSignsUpWithSmsCode() throws InterruptedException {
        Activity page = passwordPage("628100000077");
        // Here the default is false, so true proves the page was opened as a sign-up.
        assertTrue(page.getIntent().getBooleanExtra("isNewUser", false));
        page.findViewById(R.id.txtSendVCode).performClick();
        AppRun.idleUntil("the SMS code", () -> string(R.string.smscode_send_success).equals(ShadowToast.getTextOfLatestToast()));
        // The code sent for the number is read back from "smsCodes" and typed in, as a user would
        // after receiving it.
        String code = TestUPApplication.api.data.getAsJsonObject("smsCodes").getAsJsonObject("628100000077").get("code").getAsString();
        ((EditText) page.findViewById(R.id.editVerifyCode)).setText(code);
        ((EditText) page.findViewById(R.id.textPassword)).setText("secret77");
        page.findViewById(R.id.btnConfirm).performClick();
        Intent main = AppRun.awaitStart();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject made = user("628100000077");
        assertNotNull(made);
        AppRun.idleUntil("the new account's session", UserSession::isLoggedIn);
        // The session must hold the uid and token the API data recorded for the newly made
        // account.
        assertEquals(made.get("uid").getAsLong(), UserSession.getUserId());
        assertEquals(made.get("userToken").getAsString(), UserSession.getUserToken());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws InterruptedException {
        Activity page = passwordPage("628100000078");
        page.findViewById(R.id.txtSendVCode).performClick();
        AppRun.idleUntil("the SMS code", () -> string(R.string.smscode_send_success).equals(ShadowToast.getTextOfLatestToast()));
        String code = TestUPApplication.api.data.getAsJsonObject("smsCodes").getAsJsonObject("628100000078").get("code").getAsString();
        ((EditText) page.findViewById(R.id.editVerifyCode)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) page.findViewById(R.id.textPassword)).setText("secret78");
        page.findViewById(R.id.btnConfirm).performClick();
        AppRun.idleUntil("the refusal", () -> string(R.string.bind_mobile_sms_code_error).equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no account for the number and no session.
        assertNull(user("628100000078"));
        assertFalse(UserSession.isLoggedIn());
    }

    /** The login screen's phone button, then the number typed on the number page: the password page it opens. */
    private static Activity passwordPage(String number) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.find(login.getWindow().getDecorView(), v -> v.getTag(R.id.login_type_select) instanceof ShareParams
                && ((ShareParams) v.getTag(R.id.login_type_select)).getChannel() == PP_SHARE_CHANNEL.SMS).performClick();
        Activity numberPage = AppRun.open(AppRun.awaitStart());
        assertTrue(numberPage instanceof RegisterMobileActivity);
        View root = numberPage.getWindow().getDecorView();
        ((EditText) AppRun.find(root, v -> v instanceof EditText)).setText(number);
        // The first non-compound Button on the number page submits the number.
        AppRun.find(root, v -> v instanceof Button && !(v instanceof CompoundButton)).performClick();
        Activity page = AppRun.open(AppRun.awaitStart());
        assertTrue(page instanceof RegisterMobileEditPasswordActivity);
        return page;
    }

    private static JsonObject user(String mobile) {
        // Linear scan of "users" by mobilePhone; entries without a phone are skipped, and null
        // means the number has no account.
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonElement phone = element.getAsJsonObject().get("mobilePhone");
            if (phone != null && phone.getAsString().equals(mobile)) return element.getAsJsonObject();
        }
        return null;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
