package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Live room preferences (hint flags and dates).
 */
public class LivePreferences {
    private final SharedPreferences prefs;

    public LivePreferences(Context context) {
        prefs = context.getSharedPreferences("live_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
