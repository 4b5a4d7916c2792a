package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.livelist.LiveLoginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The explore/hot live list (MainLiveListFragment in LiveLoginController, hosted as a fragment would) for
 * a user without an account: nothing is unread, and the IM button asks to log in first instead of
 * opening the notification centre. (Its own JVM: the signed-in test's local chat store stays open.)
 */
@RunWith(RobolectricTestRunner.class)
public class MainLiveListGuestTest {

    @Test
    public void withoutAnAccountNothingIsUnreadAndImAsksToLogInFirst() throws InterruptedException {
        // The login picker LoginChecker keeps in a static outlives a test when surefire reuses the JVM; a new
        // process of the app has none showing.
        try {
            java.lang.reflect.Field picker = com.ixdevex.uplive.init.login.ui.LoginChecker.class.getDeclaredField("dialog");
            picker.setAccessible(true);
            picker.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app started without an account: the main screen as a guest.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.open(AppRun.awaitStart());
        LiveLoginController page = PageHost.open(LiveLoginController::new);
        View root = page.getDC().getView();
        AppRun.idleUntil("the badge hidden", () -> root.findViewById(R.id.txtBadge).getVisibility() == View.GONE);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        root.findViewById(R.id.ivIM).performClick();
        // The login picker instead of the notification centre.
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login);
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.layoutLoginTypeShow));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
