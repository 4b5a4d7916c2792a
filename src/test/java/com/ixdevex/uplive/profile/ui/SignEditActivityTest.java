package com.ixdevex.uplive.profile.ui;

import static com.ixdevex.uplive.profile.ui.NickEditActivityTest.stored;
import static com.ixdevex.uplive.profile.ui.NickEditActivityTest.save;
import static org.junit.Assert.assertEquals;


import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        save(SignEditActivity.class, "Six on every roll", "Sign edit success");
        assertEquals("Six on every roll", stored("signature"));
    }

    @Test
    public void aSignatureWithARefusedWordIsRefused() throws InterruptedException {
        AppRun.signIn();
        save(SignEditActivity.class, "no scam here", "Edit sensitive");
        assertEquals("Ludo every night", stored("signature"));
    }
}
