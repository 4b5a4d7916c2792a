package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.router.Router;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.config.ModuleConfig;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.settings.about.LanguageItemLayout;
import com.ixdevex.uplive.settings.ui.LanguageSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The app language page (LanguageSettingPage in LanguageSwitchActivity), opened from the settings' language row. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingPageTest {

    /**
     * A new process has no tap in the double-click guard yet; the test classes sharing this JVM may have
     * left one, timed on a clock that starts again with each test.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        Field lastClick = DoubleClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void backToTheSystemLanguage() throws InterruptedException {
        AppRun.settle();
        UserSession.setLanguage("auto");
        CommonFlags.applyLanguage(RuntimeEnvironment.getApplication());
    }

    /** The settings' language row tapped: the language page it opens. */
    private static Activity openLanguagePage() throws InterruptedException {
        AppRun.signIn();
        assertTrue(Router.create(ModuleConfig.Module.USER.USER_SETTING_ACTIVITY).open(RuntimeEnvironment.getApplication()));
        Activity settings = AppRun.open(AppRun.awaitStart());
        // The row drops a tap within the double-click interval of the last one (the sign-in's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settings.findViewById(R.id.langSwitchRL).performClick();
        Intent intent = AppRun.awaitStart();
        assertEquals(LanguageSwitchActivity.class.getName(), intent.getComponent().getClassName());
        return AppRun.open(intent);
    }

    private static LanguageItemLayout row(Activity page, String code) {
        return (LanguageItemLayout) AppRun.find(page.getWindow().getDecorView(),
                v -> v instanceof LanguageItemLayout && code.equals(((LanguageItemLayout) v).getLanguage()));
    }

    private static boolean ticked(LanguageItemLayout row) {
        return row.findViewById(R.id.languageCheck).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aPickedLanguageIsStoredAndTheAppRestartsInIt() throws InterruptedException {
        Activity page = openLanguagePage();
        assertTrue(ticked(row(page, "auto")));

        row(page, "ar-EG").performClick();
        assertTrue(ticked(row(page, "ar-EG")));
        assertTrue(!ticked(row(page, "auto")));
        page.findViewById(R.id.tv_right).performClick();

        Intent restart = AppRun.awaitStart();
        assertEquals("ar-EG", UserSession.getLanguage());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void savingTheLanguageInUseOnlyClosesThePage() throws InterruptedException {
        // The page as the row starts it (the row's own tap is the test above's).
        AppRun.signIn();
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LanguageSwitchActivity.class));
        row(page, "en-US").performClick();
        row(page, "auto").performClick();
        page.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals("auto", UserSession.getLanguage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
