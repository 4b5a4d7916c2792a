/*
 * Starts the app through SplashActivity and builds MainActivity from the intent the splash starts,
 * then lets it settle. It pauses the main screen, puts text containing a share link with roomId,
 * uid and username on the clipboard, and resumes, which is when the clipboard is read. It waits
 * for the LiveInviteDialog fragment under its tag to have a dialog, checks the user name taken
 * from the link and that the clipboard was emptied, then presses the button and expects
 * LiveWatchActivity for the linked room.
 */
package com.ixdevex.uplive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A room link copied to the clipboard (ClipBoardHandler): the main screen offers the room (LiveInviteDialog) and opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveInviteDialogTest {

    @Test
    public void aCopiedRoomLinkIsOfferedAndOpened() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // awaitStart returns the intent the splash screen started, so the main screen is built as
        // the app itself would open it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, AppRun.awaitStart()).setup();
        Activity main = home.get();
        AppRun.settle();
        // The user copies a shared room link in another app and comes back.
        home.pause();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Come to my room https://h5.appmain.example/share?roomId=700001&uid=100002&username=Ravi"));
        // The clip is set while paused so the check that runs on resume sees the new text.
        home.resume();
        View[] dialog = new View[1];
        AppRun.idleUntil("the invite", () -> {
            LiveInviteDialog invite = (LiveInviteDialog) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("LiveInviteDialog");
            // getDialog stays null until the fragment creates its dialog, so the decor view is
            // only taken once it exists.
            return invite != null && (dialog[0] = invite.getDialog() == null ? null : invite.getDialog().getWindow().getDecorView()) != null;
        });
        assertEquals("Ravi", ((TextView) dialog[0].findViewById(R.id.userName)).getText().toString());
        // Offered once: the clipboard is cleared.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Earlier starts are cleared so awaitStart returns the room the button opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog[0].findViewById(R.id.button).performClick();
        Intent room = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), room.getComponent().getClassName());
        LiveListModel model = room.getParcelableExtra("roominfo");
        assertNotNull(model);
        // The room id comes from the link's roomId parameter.
        assertEquals(700001L, model.getRoomId());
    }
}
