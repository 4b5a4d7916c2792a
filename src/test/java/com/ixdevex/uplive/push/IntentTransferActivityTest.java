/*
 * Robolectric tests of the push tap trampoline. tap wraps an alert in an aps payload under the
 * getuiData extra and starts the activity with it. Each test signs in as 100001 and sends a
 * check-in push (gt 28) whose r field names either that user or another. The started intent shows
 * where the tap leads, and the trampoline must finish in both cases.
 */
package com.ixdevex.uplive.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push click trampoline (IntentTransferActivity): a tapped push of the signed-in user opens its target, others the splash. */
@RunWith(RobolectricTestRunner.class)
public class IntentTransferActivityTest {

    /**
     * alert goes into the payload as raw JSON without quotes, so it must be an object literal.
     */
    static Activity tap(String alert) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntentTransferActivity.class)
                .putExtra("getuiData", "{\"aps\":{\"alert\":" + alert + "}}");
        return Robolectric.buildActivity(IntentTransferActivity.class, intent).setup().get();
    }

    @Test
    public void theUsersPushOpensItsTarget() throws InterruptedException {
        AppRun.signIn(100001L);
        // r matches the signed-in user, so the check-in page opens.
        Activity transfer = tap("{\"t\":0,\"gt\":28,\"r\":\"100001\",\"body\":\"Check in\"}");
        assertEquals(CheckinActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void anotherUsersPushOpensTheSplash() throws InterruptedException {
        AppRun.signIn(100001L);
        // Only r differs from the test above, so it alone decides between the target and the
        // splash.
        Activity transfer = tap("{\"t\":0,\"gt\":28,\"r\":\"100002\",\"body\":\"Check in\"}");
        assertEquals(SplashActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        assertTrue(transfer.isFinishing());
    }
}
