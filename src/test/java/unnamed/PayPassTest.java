package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.router.Router;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.config.ModuleConfig;
import com.ixdevex.uplive.pay.password.PayPassActivity;
import com.ixdevex.uplive.settings.ui.SettingsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The pay-password page (PayPassActivity: HomeFragmentHandler with PayPassView and its PasswordForm),
 * which the settings page's pay-password row opens (ProfileSettingsDC 10013, settings fetched, 10014)
 * for a user whose payments are limited.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPassTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** Signs in a user with limited payments and opens the page from the settings page's row. */
    private static Activity openFromSettings() throws InterruptedException {
        AppRun.signIn();
        AppRun.settle();
        // The server's quota switch for this user, as the user config request stores it.
        UserSession.setPayLimitSwitch(true);
        assertTrue(Router.create(ModuleConfig.Module.USER.USER_SETTING_ACTIVITY).open(RuntimeEnvironment.getApplication()));
        Intent intent = AppRun.awaitStart();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = AppRun.open(intent);
        // The row drops a tap within the double-click interval of the last tap, which DoubleClickUtils keeps in a
        // static: an earlier test of the same JVM (whose clock ran further) is no tap of this run of the app.
        try {
            java.lang.reflect.Field last = DoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settings.findViewById(R.id.payPass).performClick();
        Intent page = AppRun.awaitStart();
        assertEquals(PayPassActivity.class.getName(), page.getComponent().getClassName());
        return AppRun.open(page);
    }

    private static void enter(Activity page, String password, String confirm) {
        ((EditText) page.findViewById(R.id.pay_pass_new)).setText(password);
        ((EditText) page.findViewById(R.id.pay_pass_confirm)).setText(confirm);
        page.findViewById(R.id.pay_pass_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aConfirmedPasswordIsSetAndThePageThenOffersToChangeIt() throws InterruptedException {
        Activity page = openFromSettings();
        assertEquals(page.getString(R.string.pay_pass_setting_password), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        enter(page, "246810", "246810");
        assertTrue(UserSession.isPaypass());
        assertTrue(page.isFinishing());

        Activity again = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PayPassActivity.class));
        assertEquals(page.getString(R.string.pay_pass_update_password), ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void twoDifferentEntriesAreRefused() throws InterruptedException {
        AppRun.signIn();
        // The page as the settings row opens it.
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PayPassActivity.class));
        enter(page, "246810", "246811");
        assertEquals(page.getString(R.string.password_input_different), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isPaypass());
        assertFalse(page.isFinishing());
    }
}
