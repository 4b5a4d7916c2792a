/*
 * Drives a viewer through a multi-guest room's more menu to the Message entry and checks the
 * messages panel. After signing in and watching room 700003, the test opens the menu, waits for
 * its popup to list the Message text and taps it. It then expects the panel to be visible and the
 * notification page to be added under its tag. A back press is then expected to hide the panel
 * again while the activity stays open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The in-room messages panel (LiveIMListHolder of the room's bottom bar), opened from the "Message"
 * entry of a multi-guest room's more menu for its viewers: Asha in Lina's voice room 700003.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveIMListHolderTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void theMessageEntrySlidesUpTheMessagesAndBackPutsThemAway() throws InterruptedException {
        // Signs in before the room opens, since the room is watched as a signed-in viewer.
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(700003L);
        LiveRoomRun.clickable(activity, R.id.btnShowMore).performClick();
        String message = RuntimeEnvironment.getApplication().getString(R.string.message);
        // The popup's entry is matched by the localized Message string, so the wait also covers
        // the menu being built.
        AppRun.idleUntil("the more menu", () -> LiveRoomRun.text(LiveRoomRun.popup(), message) != null);
        View panel = activity.findViewById(R.id.flIMListParent);
        // Hidden before the tap, so the later VISIBLE proves the entry opened it.
        assertEquals(View.GONE, panel.getVisibility());

        LiveRoomRun.tap(LiveRoomRun.text(LiveRoomRun.popup(), message));
        // The panel slides up half a second after its page is first made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The page is looked up by its fragment tag; a page of another type under that tag fails
        // the next assert.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("live_notify_fragment");
        assertTrue(page instanceof NotificationCenterFragment);
        assertTrue(page.isAdded());

        activity.onBackPressed();
        // 400 ms of looper time lets the panel finish hiding before its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, panel.getVisibility());
        // Back was taken by the open panel: it closed the panel instead of finishing the room.
        assertTrue(!activity.isFinishing());
    }
}
