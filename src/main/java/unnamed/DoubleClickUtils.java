package unnamed;

import android.content.Context;
import android.os.SystemClock;

/** Guards buttons against a second tap within a short time. */
public final class DoubleClickUtils {
    private static final long INTERVAL_MS = 500;
    private static long lastClick;

    /** Told when the user picked a login type. */
    public interface OnLoginSelectListener {
        void onLoginSelected();
    }

    private DoubleClickUtils() {
    }

    /** True when this tap follows the previous one within half a second (and should be ignored). */
    public static synchronized boolean isDoubleClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastClick < INTERVAL_MS;
        if (!tooSoon) lastClick = now;
        return tooSoon;
    }

    public static boolean isFastDoubleClick(Context context) {
        return isDoubleClick(context);
    }
}
