package unnamed;

import android.content.SharedPreferences;

/**
 * The medal hint a user's profile shows until the medal page was opened, kept per uid in the
 * session preferences.
 */
public class MedalHintManager {
    private static final String KEY = "medalHint";
    private static final MedalHintManager INSTANCE = new MedalHintManager();

    public static MedalHintManager getInstance() {
        return INSTANCE;
    }

    /** The medal page was seen: the user's hint goes. */
    public void removeHint(long uid) {
        SharedPreferences prefs = UserSession.getPrefs(UserSession.prefsName);
        prefs.edit().remove(KEY + uid).apply();
    }
}
