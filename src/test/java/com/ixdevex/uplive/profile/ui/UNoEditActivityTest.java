package com.ixdevex.uplive.profile.ui;

import static com.ixdevex.uplive.profile.ui.NickEditActivityTest.stored;
import static com.ixdevex.uplive.profile.ui.NickEditActivityTest.save;
import static org.junit.Assert.assertEquals;


import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        save(UNoEditActivity.class, "asha42", "Uno edit success");
        assertEquals("asha42", stored("upliveCode"));
        save(UNoEditActivity.class, "asha43", "Uplive code after edit des");
        assertEquals("asha42", stored("upliveCode"));
    }

    @Test
    public void anotherUsersCodeIsRefused() throws InterruptedException {
        AppRun.signIn();
        save(UNoEditActivity.class, "OMAR777", "Uno exist");
    }
}
