package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Keeps which "medal unlocked" messages were shown, by message id, in the session preferences. */
public class MedalTracker {
    private static final String KEY = "medalMessagesRead";
    private static final MedalTracker INSTANCE = new MedalTracker();

    public static MedalTracker getInstance() {
        return INSTANCE;
    }

    /** The message was shown; -1 (no message) is not kept. */
    public synchronized void markMessageRead(long id) {
        if (id < 0) {
            return;
        }
        SharedPreferences prefs = UserSession.getPrefs(UserSession.prefsName);
        Set<String> read = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        read.add(String.valueOf(id));
        prefs.edit().putStringSet(KEY, read).apply();
    }
}
