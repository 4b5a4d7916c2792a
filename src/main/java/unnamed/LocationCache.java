package unnamed;

import android.content.Context;

/**
 * What the location report (LbsLocationManager) leaves for the rest of the app: the location text
 * the server answered, whether the device was found in mainland China, whether reports go to the
 * profile at all, and the last reported coordinates ("lbs" JSON, lat/lng) for the nearby list.
 */
public final class LocationCache {
    /** The location text of the last profile report's answer. */
    public static volatile String locationInfo;
    /** True when the last geocoded location was in mainland China (or could not be geocoded). */
    public static volatile boolean inChina;
    /** Whether a located position is sent to the profile (ProfileSet); the coordinates are saved either way. */
    public static volatile boolean isSubmit = true;
    private static volatile String cachedLocation;

    private LocationCache() {
    }

    /** Keeps the last saved coordinates in memory. */
    public static void cacheLocation(Context context) {
        cachedLocation = UserSession.getPrefs(UserSession.prefsName).getString("lbs", null);
    }

    /** The last saved coordinates as "lbs" JSON, or null when none were saved. */
    public static String getCachedLocation() {
        if (cachedLocation == null) {
            cachedLocation = UserSession.getPrefs(UserSession.prefsName).getString("lbs", null);
        }
        return cachedLocation;
    }
}
