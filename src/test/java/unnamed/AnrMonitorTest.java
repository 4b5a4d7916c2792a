package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.util.Printer;

import com.ixdevex.uplive.init.splash.SplashActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The ANR watchdog (AnrMonitor): a screen of the app coming to the front (BaseUpActivity.onResume) hooks
 * it into the main Looper's message log, in this release build. Robolectric's looper (the host here)
 * never writes that log, so the test writes a dispatch as Android's Looper does: the watchdog times it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnrMonitorTest {

    private static Field logging() throws NoSuchFieldException {
        Field field = Looper.class.getDeclaredField("mLogging");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void theLaunchersScreenHooksTheWatchdogIntoTheMainLooper() throws Exception {
        Looper main = Looper.getMainLooper();
        main.setMessageLogging(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        Field watchdog = AnrMonitor.class.getDeclaredField("messageLogger");
        watchdog.setAccessible(true);
        Printer log = (Printer) logging().get(main);
        assertSame(watchdog.get(null), log);
        // A dispatch as the Looper logs it: timed from its start until it finishes.
        String start = ">>>>> Dispatching to Handler (android.view.Choreographer$FrameHandler) {1} null: 0";
        log.println(start);
        assertEquals(start, AnrMonitor.getLastDispatchLog());
        log.println("<<<<< Finished to Handler (android.view.Choreographer$FrameHandler) {1} null");
        assertEquals(0L, AnrMonitor.getLastDispatchTime());
        main.setMessageLogging(null);
        splash.pause().stop().destroy();
    }
}
