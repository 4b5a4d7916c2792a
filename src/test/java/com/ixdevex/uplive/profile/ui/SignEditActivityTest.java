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

/** The signature editor (SignEditActivity with SignatureEditManager): the signature is saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignEditActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void savesTheNewSignature() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(SignEditActivity.class).setup().get();
        typeAndSave(activity, "Six on every roll");
        AppRun.idleUntil("the saved signature", () -> "Sign edit success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Six on every roll", stored("signature"));
    }

    @Test
    public void aSignatureWithARefusedWordIsRefused() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(SignEditActivity.class).setup().get();
        typeAndSave(activity, "no scam here");
        AppRun.idleUntil("the refusal", () -> "Edit sensitive".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ludo every night", stored("signature"));
    }
}
