package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nickname editor (NickEditActivity with NickEditHandler): the name is saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NickEditActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** Types the text into the editor's field and taps its save button. */
    static void typeAndSave(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        ((EditText) AppRun.find(root, v -> v instanceof EditText)).setText(text);
        AppRun.find(root, v -> v instanceof TextView && !(v instanceof EditText) && "Save".contentEquals(((TextView) v).getText())).performClick();
    }

    /** Opens the editor, types the text, saves and waits for the toast the save ends with; hands the editor back. */
    static Activity save(Class<? extends Activity> editor, String text, String toast) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(editor).setup().get();
        typeAndSave(activity, text);
        AppRun.idleUntil("\"" + toast + "\"", () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    static String stored(String key) {
        return TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void savesTheNewName() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(NickEditActivity.class).setup().get();
        assertEquals("Asha", ((EditText) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof EditText)).getText().toString());
        typeAndSave(activity, "Asha Rani");
        AppRun.idleUntil("the saved name", () -> "Nick edit success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Asha Rani", stored("username"));
    }

    @Test
    public void aTooLongNameIsRefused() throws InterruptedException {
        AppRun.signIn();
        save(NickEditActivity.class, "Asha of the Ludo tables", "Nick too long");
        assertEquals("Asha", stored("username"));
    }
}
