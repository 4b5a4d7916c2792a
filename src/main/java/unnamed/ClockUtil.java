/*
 * Static wrappers over Android SystemClock: an uninterrupted sleep, and milliseconds since boot
 * including deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public class ClockUtil {
    public static final void sleepMillis(long _millis){
        SystemClock.sleep(_millis);
    }
    public static final long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
