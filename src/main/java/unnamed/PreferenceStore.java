package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of screen flags (e.g. the settings screen's account-binding red-dot
 * flags), kept per signed-in user in the app's preferences.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    private String userKey(String key) {
        return key + UserPreferences.getUserId();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(userKey(key), defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(userKey(key), value).apply();
    }
}
