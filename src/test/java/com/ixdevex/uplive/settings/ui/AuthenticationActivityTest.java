package com.ixdevex.uplive.settings.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Real-name verification (AuthenticationActivity, the Settings row authenticationRL for a user not yet verified):
 * the form hands the details to the result page (AuthenticationResultActivity), which submits them.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** Fills the form, commits it and opens the result page it starts; returns the result's text once in. */
    private static String verify(String name, String idNumber) throws InterruptedException {
        AppRun.signIn();
        Activity form = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etRealName)).setText(name);
        ((EditText) form.findViewById(R.id.etIDNumber)).setText(idNumber);
        form.findViewById(R.id.btnCommit).performClick();
        Intent next = AppRun.awaitStart();
        assertEquals(AuthenticationResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(idNumber, next.getStringExtra("cert"));
        Activity result = AppRun.open(next);
        String waiting = result.getString(R.string.auth_result_waiting);
        TextView[] status = new TextView[1];
        AppRun.idleUntil("the verification", () -> (status[0] = (TextView) AppRun.find(result.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().length() > 0 && !waiting.contentEquals(((TextView) v).getText())
                        && !(v instanceof android.widget.Button) && v.getId() == android.view.View.NO_ID)) != null);
        return status[0].getText().toString();
    }

    private static boolean verified() {
        com.google.gson.JsonObject asha = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        return asha.has("userRealNameAuth") && asha.get("userRealNameAuth").getAsInt() == 1;
    }

    @Test
    public void anAdultsIdNumberIsVerified() throws InterruptedException {
        assertEquals("Verification passed", verify("Asha Rao", "110101199001011234"));
        assertEquals(true, verified());
    }

    @Test
    public void anUnderAgeIdNumberIsRefused() throws InterruptedException {
        assertEquals("Zmxy auth error", verify("Asha Rao", "110101201501011234"));
        assertEquals(false, verified());
    }
}
