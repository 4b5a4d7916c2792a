package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Dialog;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.livelist.LiveLoginController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The explore/hot live list (MainLiveListFragment in LiveLoginController, hosted as a fragment would) for
 * a user without an account: nothing is unread, and the IM button asks to log in first instead of
 * opening the notification centre; a visitor (guest mode) sees the guest bar, whose login asks the same.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLiveListGuestTest {

    /** The login picker LoginChecker keeps in a static outlives a test when surefire reuses the JVM; a new process of the app has none showing. */
    @Before
    public void noLoginPickerIsShowing() throws ReflectiveOperationException {
        java.lang.reflect.Field picker = com.ixdevex.uplive.init.login.ui.LoginChecker.class.getDeclaredField("dialog");
        picker.setAccessible(true);
        picker.set(null, null);
    }

    /** The list page, hosted on the main screen the app reaches; its badge shows nothing unread. */
    private static View openList() throws InterruptedException {
        LiveLoginController page = PageHost.open(LiveLoginController::new);
        View root = page.getDC().getView();
        AppRun.idleUntil("the badge hidden", () -> root.findViewById(R.id.txtBadge).getVisibility() == View.GONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return root;
    }

    /** The login picker is showing instead of a new page. */
    private static void assertTheLoginPickerShows() {
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login);
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.layoutLoginTypeShow));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutAnAccountNothingIsUnreadAndImAsksToLogInFirst() throws InterruptedException {
        // The app started without an account: the main screen as a guest.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.open(AppRun.awaitStart());
        View root = openList();
        root.findViewById(R.id.ivIM).performClick();
        assertTheLoginPickerShows();
    }

    @Test
    public void aVisitorSeesTheGuestBarWhoseLoginOpensThePicker() throws InterruptedException {
        // The login page enters as a visitor on its message 200016 (the stand-in makes the device's visitor account).
        BaseUpActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BaseFragment) login.getSupportFragmentManager().getFragments().get(0)).manager.sendEmptyMessage(200016);
        AppRun.idleUntil("the visitor's sign-in", UserSession::isGuestMode);
        login.finish();
        View root = openList();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutGuest).getVisibility());
        root.findViewById(R.id.txtLogin).performClick();
        assertTheLoginPickerShows();
    }
}
