package unnamed;

import android.content.Context;

/** The device id sent with login requests (the Android id, see DeviceUtils). */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
