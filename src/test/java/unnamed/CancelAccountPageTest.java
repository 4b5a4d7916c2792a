/*
 * Drives account cancellation as it is reached from PrivacyActivity: tapping the cancel-account
 * row must start CancelAccountActivity, which the test then opens. The full path sends a code to
 * the user's phone with module cancelAccount and waits for the success toast and the resend
 * countdown. The code is then entered and confirmed. The account is marked cancelling, the session
 * is signed out, LoginActivity starts and the page finishes. Confirming with no code is refused at
 * once with a toast and changes nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.settings.privacy.PrivacyActivity;
import com.ixdevex.uplive.settings.ui.CancelAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account cancellation (CancelAccountPage in CancelAccountActivity), opened from the privacy settings' row. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountPageTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Takes the first user record and asserts it is 100001, so a reordered users array fails here
     * instead of giving misleading results later.
     */
    private static JsonObject asha() {
        JsonObject user = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(100001L, user.get("uid").getAsLong());
        return user;
    }

    /**
     * Goes through the privacy page's row instead of starting CancelAccountActivity directly, so
     * the test also covers that this row targets the cancel page.
     */
    private static Activity openCancelPage() throws InterruptedException {
        AppRun.signIn();
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.clCancelAccount).performClick();
        Intent intent = AppRun.awaitStart();
        assertEquals(CancelAccountActivity.class.getName(), intent.getComponent().getClassName());
        return AppRun.open(intent);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theCodeSentToThePhoneCancelsTheAccountAndSignsOut() throws InterruptedException {
        Activity page = openCancelPage();
        String phone = asha().get("mobilePhone").getAsString();
        // The page shows the bound phone it will send the code to.
        assertEquals(phone, text(page, R.id.txtCancelPhone));

        page.findViewById(R.id.txtCancelSendCode).performClick();
        AppRun.idleUntil("the code sent", () -> TestUPApplication.api.data.has("smsCodes")
                && TestUPApplication.api.data.getAsJsonObject("smsCodes").has(phone));
        JsonObject sms = TestUPApplication.api.data.getAsJsonObject("smsCodes").getAsJsonObject(phone);
        // The code record's module shows the request was made for account cancellation, not for
        // some other SMS flow.
        assertEquals("cancelAccount", sms.get("module").getAsString());
        AppRun.idleUntil("the sent notice", () -> RuntimeEnvironment.getApplication().getString(R.string.smscode_send_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Another code may be asked for only after the countdown.
        assertFalse(page.findViewById(R.id.txtCancelSendCode).isEnabled());
        // During the countdown the button's label ends in the seconds suffix "s".
        assertTrue(text(page, R.id.txtCancelSendCode).endsWith("s"));

        ((EditText) page.findViewById(R.id.editCancelCode)).setText(sms.get("code").getAsString());
        page.findViewById(R.id.txtCancelConfirm).performClick();
        // Confirming with the right code signs out and starts LoginActivity; awaitStart waits for
        // that start before the state checks.
        Intent login = AppRun.awaitStart();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(asha().get("cancelling").getAsBoolean());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel_account_11), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutACodeNothingIsCancelled() throws InterruptedException {
        Activity page = openCancelPage();
        page.findViewById(R.id.txtCancelConfirm).performClick();
        // The empty code is refused on the click itself, so the toast can be checked before
        // settling.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bind_mobile_sms_code_error), ShadowToast.getTextOfLatestToast());
        // Settles so any request the click might have started would have landed before the server
        // data and the session are checked.
        AppRun.settle();
        assertFalse(asha().has("cancelling"));
        assertTrue(UserSession.isLoggedIn());
        assertFalse(page.isFinishing());
    }
}
