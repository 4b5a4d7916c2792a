package unnamed;

import com.ixdevex.uplive.common.AppSettings;

/** The device's last location, as the location service cached it ("lbs" in the app preferences). */
public class LbsHelper {

    /** The cached location string (JSON), "" when none was cached yet. */
    public static String getLbsString() {
        return AppSettings.getPreferences(AppSettings.PREFERENCES_KEY).getString("lbs", "");
    }
}
