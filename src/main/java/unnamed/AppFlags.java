package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** App-wide flags kept in their own preferences (e.g. "in a live room"), and the device location for requests. */
public final class AppFlags {
    public static final String PREFS = "app_flags";
    public static final String KEY_IN_LIVE = "in_live";
    public static boolean isDebug = AppConfig.DEBUG;

    private AppFlags() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Drops the flags, e.g. when the live room closes normally. */
    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** The last location the system knows (no fix is requested); null without permission or fix. */
    @SuppressLint("MissingPermission")
    private static Location lastLocation() {
        Context context = ContextProvider.getContext();
        if (context == null) return null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) return null;
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** "latitude,longitude" of the last known location, or "" when there is none. */
    public static String getLocation() {
        Location l = lastLocation();
        return l == null ? "" : String.format(Locale.US, "%.6f,%.6f", l.getLatitude(), l.getLongitude());
    }

    /** {"latitude":..,"longitude":..} of the last known location, or "{}". */
    public static String getLocationJson() {
        Location l = lastLocation();
        JSONObject json = new JSONObject();
        if (l != null) {
            try {
                json.put("latitude", l.getLatitude());
                json.put("longitude", l.getLongitude());
            } catch (JSONException ignored) {
                // both values are finite numbers
            }
        }
        return json.toString();
    }
}
