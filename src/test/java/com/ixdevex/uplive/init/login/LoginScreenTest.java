/*
 * Robolectric tests for the email page and the third-party buttons of LoginActivity, checked
 * against the test API data under "mails" and "users". fromMoreList opens the untagged "more"
 * button's dialog and clicks an entry by its label. emailPage uses it to reach
 * RegisterMailActivity. fill and buttons then locate the form's fields and plain buttons by tree
 * order rather than by id. The email tests read the mailed code or reset marker from the API data,
 * and the sign-up tests then wait until UserSession holds the new account.
 */
package com.ixdevex.uplive.init.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareParams;
import unnamed.UserSession;

/** The login screen's channels other than the phone: the email page, the third-party buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void newAddressSignsUpWithTheMailedCode() throws InterruptedException {
        // Confirm (button 0) on an unknown address sends a code; the API data stores it under
        // "mails", keyed by the address.
        Activity page = emailPage();
        fill(page, "new.player@mail.example", "secret55");
        buttons(page)[0].performClick();
        AppRun.idleUntil("the mailed code", () -> string(R.string.email_send_success).equals(ShadowToast.getTextOfLatestToast()));
        String code = TestUPApplication.api.data.getAsJsonObject("mails").get("new.player@mail.example").getAsString();
        // The code row shows once the mail went out.
        EditText codeEdit = (EditText) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof EditText && ((EditText) v).getInputType() == android.text.InputType.TYPE_CLASS_NUMBER);
        codeEdit.setText(code);
        // Button 2 only exists after the code row has appeared, so the verify press must come
        // after the mail-sent toast.
        buttons(page)[2].performClick();
        Intent main = AppRun.awaitStart();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject made = userByEmail("new.player@mail.example");
        assertNotNull(made);
        // The session is filled in asynchronously after the main screen starts, so the test idles
        // until it matches the new user's uid.
        AppRun.idleUntil("the new account's session", () -> UserSession.getUserId() == made.get("uid").getAsLong() && UserSession.isLoggedIn());
    }

    @Test
    public void wrongMailedCodeIsRefused() throws InterruptedException {
        Activity page = emailPage();
        fill(page, "other.player@mail.example", "secret56");
        buttons(page)[0].performClick();
        AppRun.idleUntil("the mailed code", () -> string(R.string.email_send_success).equals(ShadowToast.getTextOfLatestToast()));
        EditText codeEdit = (EditText) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof EditText && ((EditText) v).getInputType() == android.text.InputType.TYPE_CLASS_NUMBER);
        codeEdit.setText("not-the-code");
        // A code that differs from the mailed one is refused with email_validate_failed, and no
        // account is created for the address.
        buttons(page)[2].performClick();
        AppRun.idleUntil("the refusal", () -> string(R.string.email_validate_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(userByEmail("other.player@mail.example"));
    }

    @Test
    public void knownAddressWithWrongPasswordIsRefused() throws InterruptedException {
        Activity page = emailPage();
        // Confirm on a registered address attempts a login; the wrong password ends in a toast and
        // no session.
        fill(page, "noor@mail.example", "not-noors");
        buttons(page)[0].performClick();
        AppRun.idleUntil("the refusal", () -> string(R.string.email_error_account_or_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void forgottenPasswordMailsTheAccount() throws InterruptedException {
        Activity page = emailPage();
        // Forgot password needs only the address, so the password field is left empty.
        fill(page, "Noor@mail.example", "");
        buttons(page)[1].performClick();
        AppRun.idleUntil("the reset mail", () -> string(R.string.email_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("reset", TestUPApplication.api.data.getAsJsonObject("mails").get("noor@mail.example").getAsString());
    }

    @Test
    public void facebookEndsAtItsSdk() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Facebook button is found by its ShareParams tag, and the test only waits for the
        // login_error toast.
        channel(login, PP_SHARE_CHANNEL.FACEBOOK).performClick();
        AppRun.idleUntil("the refusal", () -> string(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void googleWithoutPlayServicesShowsItsNotice() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        channel(login, PP_SHARE_CHANNEL.GOOGLE_PLUS).performClick();
        // String.valueOf keeps the comparison from failing on a null dialog message.
        AppRun.idleUntil("the notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && string(R.string.pay_not_support_google).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void telegramOpensItsWebLogin() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fromMoreList(login, R.string.login_telegram);
        Intent web = AppRun.awaitStart();
        assertEquals(ComWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets its address from the WebViewModel under the "webView" extra, and it
        // must equal APIConfigs.telegramLoginUrl().
        assertEquals(APIConfigs.telegramLoginUrl(), ((WebViewModel) web.getParcelableExtra("webView")).getUrl());
    }

    /** The login screen's "more" list, its Email entry: the email page. */
    private static Activity emailPage() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fromMoreList(login, R.string.login_email);
        // awaitStart returns the intent of the next started activity, and AppRun.open brings that
        // activity up.
        Activity page = AppRun.open(AppRun.awaitStart());
        assertEquals(RegisterMailActivity.class, page.getClass());
        return page;
    }

    private static void fromMoreList(Activity login, int name) {
        // Channel buttons carry a ShareParams tag under login_type_select; of ivLoginType3 and
        // ivLoginType4, the one without a tag is the "more" button.
        AppRun.find(login.getWindow().getDecorView(), v -> (v.getId() == R.id.ivLoginType3 || v.getId() == R.id.ivLoginType4)
                && v.getTag(R.id.login_type_select) == null).performClick();
        ListView channels = (ListView) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Each row's item is compared with the label as a string, and every matching row is
        // clicked.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if (string(name).equals(String.valueOf(channels.getAdapter().getItem(i)))) channels.performItemClick(null, i, i);
        }
    }

    private static View channel(Activity login, PP_SHARE_CHANNEL channel) {
        // Returns the view whose ShareParams tag names the given channel, among all tagged login
        // buttons.
        return AppRun.find(login.getWindow().getDecorView(), v -> v.getTag(R.id.login_type_select) instanceof ShareParams
                && ((ShareParams) v.getTag(R.id.login_type_select)).getChannel() == channel);
    }

    private static void fill(Activity page, String email, String password) {
        View form = page.getWindow().getDecorView();
        // The first EditText in tree order is taken as the address, and the next one that is not
        // it as the password.
        EditText address = (EditText) AppRun.find(form, v -> v instanceof EditText);
        address.setText(email);
        ((EditText) AppRun.find(form, v -> v instanceof EditText && v != address)).setText(password);
    }

    /** The page's buttons in order: confirm, forgot password, and (once shown) verify. */
    private static Button[] buttons(Activity page) {
        java.util.List<Button> found = new java.util.ArrayList<>();
        // The predicate always answers false, so the search visits every view and collects plain
        // buttons in tree order; CompoundButtons such as checkboxes are left out.
        AppRun.find(page.getWindow().getDecorView(), v -> {
            if (v instanceof Button && !(v instanceof CompoundButton)) found.add((Button) v);
            return false;
        });
        return found.toArray(new Button[0]);
    }

    private static JsonObject userByEmail(String email) {
        // Linear scan of the "users" array; entries without an email are skipped, and null means
        // no account has that address.
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonElement value = element.getAsJsonObject().get("email");
            if (value != null && value.getAsString().equals(email)) return element.getAsJsonObject();
        }
        return null;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
