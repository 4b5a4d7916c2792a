/*
 * Exercises phone binding in BindMobileActivity for user 100090, who has no mobilePhone on record.
 * The first test asks for a code for a free number, reads that code back from the smsCodes map in
 * the server data and submits it with a password. It then waits for the server record, the session
 * and the form to update. The second test uses a number another account already holds and checks
 * that the page shows its bound message and no code is sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a phone number (BindFragmentController in BindMobileActivity, started with no extras as the
 * bind-mobile gate BindMobileRightUtils starts it) for Noor (100090), who signed up by mail.
 */
@RunWith(RobolectricTestRunner.class)
public class BindFragmentControllerTest {

    /**
     * A number no user in the server data holds, so the send-code step succeeds and the bind can
     * go through.
     */
    private static final String NEW_NUMBER = "201000000090";

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Signs in first because the bind page reads the current session; it is opened with no extras.
     */
    private static Activity openBindPage() throws InterruptedException {
        AppRun.signIn(100090L);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class));
    }

    /**
     * Linear search over the users array by uid; an unknown uid fails the test instead of
     * returning null.
     */
    private static JsonObject user(long uid) {
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == uid) return user.getAsJsonObject();
        }
        throw new AssertionError("no user " + uid);
    }

    /**
     * smsCodes exists only after a first code is sent, so the has("smsCodes") check avoids a null
     * before reading the per-number entry.
     */
    private static boolean codeSentTo(String number) {
        return TestUPApplication.api.data.has("smsCodes") && TestUPApplication.api.data.getAsJsonObject("smsCodes").has(number);
    }

    @Test
    public void aFreeNumberGetsItsCodeAndIsBoundWithIt() throws InterruptedException {
        Activity page = openBindPage();
        ((EditText) page.findViewById(R.id.editMobile)).setText(NEW_NUMBER);
        page.findViewById(R.id.txtSendVCode).performClick();
        AppRun.idleUntil("the code sent", () -> codeSentTo(NEW_NUMBER));
        // While the resend countdown runs, the send button stays disabled.
        assertFalse(page.findViewById(R.id.txtSendVCode).isEnabled());
        String code = TestUPApplication.api.data.getAsJsonObject("smsCodes").getAsJsonObject(NEW_NUMBER).get("code").getAsString();

        ((EditText) page.findViewById(R.id.editVerifyCode)).setText(code);
        ((EditText) page.findViewById(R.id.textPassword)).setText("noor5678");
        page.findViewById(R.id.btnConfirm).performClick();

        // The server writes mobilePhone to the user's record; the test waits for that before
        // checking the value, then for the form to finish.
        AppRun.idleUntil("the number bound", () -> user(100090L).has("mobilePhone"));
        assertEquals(NEW_NUMBER, user(100090L).get("mobilePhone").getAsString());
        AppRun.idleUntil("the form done", () -> !page.findViewById(R.id.btnConfirm).isEnabled());
        // Besides the server, the local session must now report the new number, and the send
        // button is enabled again once the form is done.
        assertEquals(NEW_NUMBER, UserSession.getUserPhone());
        assertTrue(page.findViewById(R.id.txtSendVCode).isEnabled());
    }

    @Test
    public void aNumberOfAnotherAccountSaysSoAndGetsNoCode() throws InterruptedException {
        Activity page = openBindPage();
        // Reads user 100001's bound number from the server data so the test uses a number that is
        // already taken.
        String ashas = user(100001L).get("mobilePhone").getAsString();
        ((EditText) page.findViewById(R.id.editMobile)).setText(ashas);
        page.findViewById(R.id.txtSendVCode).performClick();

        TextView message = page.findViewById(R.id.txtBindMessage);
        // The bound message appears only after the server replies, so the test waits for it before
        // checking its text.
        AppRun.idleUntil("the bound message", () -> message.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.bind_mobile_message), message.getText().toString());
        // A taken number gets no code, the send button stays usable, and user 100090 stays without
        // a number.
        assertFalse(codeSentTo(ashas));
        assertTrue(page.findViewById(R.id.txtSendVCode).isEnabled());
        assertFalse(user(100090L).has("mobilePhone"));
    }
}
