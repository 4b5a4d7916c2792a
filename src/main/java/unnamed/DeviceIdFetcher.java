package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Works out the device's ids and hands them to the callback: A the Android id, B an install id
 * made once and kept in the app's preferences, C a hash of the hardware build, D the advertising
 * id (empty: no advertising-id service here).
 */
public class DeviceIdFetcher {
    private final DeviceIdCallback callback;

    public DeviceIdFetcher(DeviceIdCallback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.onError(-1);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String installId = prefs.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", installId).apply();
        }
        String hardwareId = Integer.toHexString((Build.BRAND + Build.MODEL + Build.HARDWARE).hashCode());
        callback.onDeviceIds(androidId == null ? "" : androidId, installId, hardwareId, "");
    }
}
