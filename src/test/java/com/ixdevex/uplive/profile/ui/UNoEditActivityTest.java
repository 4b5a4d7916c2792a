package com.ixdevex.uplive.profile.ui;

import static com.ixdevex.uplive.profile.ui.NickEditActivityTest.stored;
import static com.ixdevex.uplive.profile.ui.NickEditActivityTest.typeAndSave;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The user code editor (UNoEditActivity with UpliveCodeEditManager): the code is set once on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UNoEditActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void setsTheCodeOnce() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(UNoEditActivity.class).setup().get();
        typeAndSave(activity, "asha42");
        AppRun.idleUntil("the saved code", () -> "Uno edit success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("asha42", stored("upliveCode"));

        Activity again = Robolectric.buildActivity(UNoEditActivity.class).setup().get();
        typeAndSave(again, "asha43");
        AppRun.idleUntil("the refusal", () -> "Uplive code after edit des".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("asha42", stored("upliveCode"));
    }

    @Test
    public void anotherUsersCodeIsRefused() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(UNoEditActivity.class).setup().get();
        typeAndSave(activity, "OMAR777");
        AppRun.idleUntil("the refusal", () -> "Uno exist".equals(ShadowToast.getTextOfLatestToast()));
    }
}
