package com.ixdevex.uplive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share to run the app as a user would: the stand-ins answer on real threads, so a
 * test runs the main looper (its clock held) until the app has taken their replies. No sleeps of
 * the test's own: only short waits for the stand-ins' threads.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper until the condition holds; fails naming what was awaited after 10 s. */
    public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper until the app starts an activity, and hands its intent on. */
    public static Intent awaitStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        idleUntil("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
