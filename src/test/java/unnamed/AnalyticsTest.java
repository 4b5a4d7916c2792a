package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.ixdevex.uplive.AppRun;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app hands the analytics and crash SDKs, whose stand-ins keep it in memory (Adjust, Firebase,
 * GrowingIO, Crashlytics): AnalyticsTracker, GrowingIOHelper and CrashReporter as a sign-in runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** A field of an SDK stand-in, as the SDK keeps what it was handed. */
    @SuppressWarnings("unchecked")
    private static <T> T kept(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void forget(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    private static String crashUserId() {
        try {
            return kept(FirebaseCrashlytics.class, FirebaseCrashlytics.getInstance(), "userId");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSignInIsReportedWithTheUsersIdToTheAnalyticsAndCrashSdks() throws Exception {
        // The SDKs' stand-ins live as long as the process: start from nothing kept.
        List<AdjustEvent> tracked = kept(Adjust.class, null, "tracked");
        tracked.clear();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        List<String> logged = kept(FirebaseAnalytics.class, firebase, "events");
        logged.clear();
        forget(AbstractGrowingIO.class, AbstractGrowingIO.getInstance(), "userId");
        forget(FirebaseCrashlytics.class, FirebaseCrashlytics.getInstance(), "userId");
        // Signed in, the main screen sets up the session (AppInitializer.initAfterLogin).
        AppRun.open(AppRun.signIn(100001L));
        AppRun.idleUntil("the session set up", () -> "100001".equals(crashUserId()));

        // Adjust: the login event with the user's id, which later events of the session carry too.
        AdjustEvent login = tracked.stream().filter(e -> {
            try {
                return "Adjust user login".equals(kept(AdjustEvent.class, e, "eventToken"));
            } catch (ReflectiveOperationException x) {
                throw new AssertionError(x);
            }
        }).findFirst().orElseThrow(() -> new AssertionError("no login event"));
        assertEquals("100001", ((Map<String, String>) kept(AdjustEvent.class, login, "callbackParameters")).get("userId"));
        assertEquals("100001", ((Map<String, String>) kept(Adjust.class, null, "sessionCallbackParameters")).get("uid"));
        // GrowingIO: the user and his variables; Crashlytics: the user id its reports carry.
        AbstractGrowingIO growingIO = AbstractGrowingIO.getInstance();
        assertEquals("100001", kept(AbstractGrowingIO.class, growingIO, "userId"));
        Map<String, Object> variables = kept(AbstractGrowingIO.class, growingIO, "appVariables");
        assertEquals("Asha", variables.get("user_name"));
        assertEquals("IN", variables.get("user_country"));
        // Firebase: the user-info event that follows the login.
        assertTrue(logged.contains("userinfo"));
    }
}
