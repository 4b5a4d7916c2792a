/*
 * Drives YouthModeActivity under Robolectric for the signed-in user 100003, opening one page per
 * test through the youth-page extra. Each test signs in, types a four-digit PIN into whichever
 * PwdEditText is on screen, and then polls with AppRun.idleUntil until the asynchronous answer
 * shows. It then checks both the activity state and the user record in TestUPApplication.api.data.
 * The @After hook lets leftover work finish, so one test's callbacks can't land in the next.
 */
package com.ixdevex.uplive.youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.widget.PwdEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.IntentUtil;

/** The youth-mode pages (YouthModeActivity by its page extra, as IntentUtil starts them), for Lina, who is in youth mode. */
@RunWith(RobolectricTestRunner.class)
public class YouthModeActivityTest {

    /**
     * Runs after every test, so requests and callbacks still pending finish before the next test
     * signs in again.
     */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * Signs in before building the activity because the page reads the session while it is
     * created; setup() takes it through create, start and resume, so its views exist and can be
     * clicked at once.
     */
    private static YouthModeActivity open(int page) throws InterruptedException {
        AppRun.signIn(100003L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouthModeActivity.class).putExtra(IntentUtil.EXTRA_YOUTH_PAGE, page);
        return Robolectric.buildActivity(YouthModeActivity.class, intent).setup().get();
    }

    /** Types a PIN into the shown PIN box (the page takes it once four digits are in). */
    private static void typePin(YouthModeActivity activity, String pin) {
        ((EditText) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof PwdEditText && v.isShown())).setText(pin);
    }

    /**
     * Picks the user record by its position (index 2) in the users array, not by uid; the tests
     * read youthMode and youthPasswordMd5 from it after the page has answered.
     */
    private static JsonObject lina() {
        return TestUPApplication.api.data.getAsJsonArray("users").get(2).getAsJsonObject();
    }

    @Test
    public void theIntroOpensTheNextStepAndCloses() throws InterruptedException {
        YouthModeActivity activity = open(YouthModeActivity.PAGE_INTRO);
        // The intro's start button finishes this activity and starts the next step; awaitStart
        // blocks until that start is recorded.
        activity.findViewById(R.id.startYouthModeBtn).performClick();
        assertTrue(activity.isFinishing());
        AppRun.awaitStart();
    }

    @Test
    public void theGuardianPasswordLeavesYouthMode() throws InterruptedException {
        YouthModeActivity activity = open(YouthModeActivity.PAGE_EXIT);
        // On the exit page, 2468 is the PIN that is accepted; the page finishes only once the
        // server has cleared youthMode, which the next lines wait for and check.
        typePin(activity, "2468");
        AppRun.idleUntil("leaving youth mode", activity::isFinishing);
        assertFalse(lina().get("youthMode").getAsBoolean());
    }

    @Test
    public void aWrongPasswordIsRefused() throws InterruptedException {
        YouthModeActivity activity = open(YouthModeActivity.PAGE_EXIT);
        typePin(activity, "1111");
        // A wrong PIN is refused with the password_error toast, so the test waits for that toast
        // before checking the page stayed open and youthMode is still true.
        AppRun.idleUntil("the refusal", () -> activity.getString(R.string.password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(lina().get("youthMode").getAsBoolean());
    }

    @Test
    public void thePasswordIsChangedAfterTheOldOneIsChecked() throws InterruptedException {
        YouthModeActivity activity = open(YouthModeActivity.PAGE_CHANGE_PASSWORD);
        // The change-password page is a ViewFlipper of three steps: child 0 checks the old PIN, 1
        // takes the new one and 2 confirms it. Each step must be shown before its PIN is typed.
        ViewFlipper steps = activity.findViewById(R.id.mViewFlipper);
        typePin(activity, "2468");
        AppRun.idleUntil("the new password step", () -> steps.getDisplayedChild() == 1);
        typePin(activity, "1357");
        AppRun.idleUntil("the confirm step", () -> steps.getDisplayedChild() == 2);
        typePin(activity, "1357");
        AppRun.idleUntil("the change", activity::isFinishing);
        // After the confirm step the page shows set_success and finishes, so the stored hash is
        // read only after it has been written.
        assertEquals(activity.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // The new PIN 1357, as its MD5.
        assertEquals("c2ad85756bb6fd2f9d342dab4e8ffb04", lina().get("youthPasswordMd5").getAsString());
    }

    @Test
    public void theAntiAddictionLockOpensOnlyWithThePassword() throws InterruptedException {
        YouthModeActivity activity = open(YouthModeActivity.PAGE_ANTI_ADDICTION);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        typePin(activity, "2468");
        AppRun.idleUntil("the unlock", activity::isFinishing);
    }
}
