/*
 * Wraps the app-wide "liveHint" SharedPreferences in typed get and put pairs. Each read returns
 * the caller's default when the key is absent. Each write goes through apply(), so the disk write
 * happens in the background while a read straight after already sees the new value in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The live room's hint flags and counters (slide, voice and translate tips), kept in the "liveHint" preferences the room also reads. */
public class PlayerController {
    private final SharedPreferences prefs;

    public PlayerController(Context context) {
        // Using the application context keeps the passed-in context (such as an Activity) from
        // being held by this controller.
        prefs = context.getApplicationContext().getSharedPreferences("liveHint", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
