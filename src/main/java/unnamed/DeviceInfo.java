/*
 * Supplies a device identifier and cached screen edge lengths. getDeviceId uses the telephony
 * device id when READ_PHONE_STATE is granted and falls back to the Android ID. As a last resort it
 * generates a random 32-character id, which is kept in the static cachedId for later calls.
 * getLongEdge and getShortEdge share two static fields: whichever runs first fills both from the
 * display metrics and the current orientation, and later calls return the stored values.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Random;

public class DeviceInfo {

    private static int longEdge;
    private static int shortEdge;

    private static String cachedId = "";

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Only an id made by generateRandomId is ever stored in cachedId, so a telephony id or
        // Android ID is looked up again on each call. Once a random id exists, it is returned
        // ahead of both.
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        String deviceId = null;

        try {
            if (null == context) {
                return generateRandomId();
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context
                    , Manifest.permission.READ_PHONE_STATE)) {
                deviceId = telephonyManager.getDeviceId();
            }

            // A telephony id is replaced when it reads "unknown" in any letter case, or when it
            // contains a space after its first character. Because the test is indexOf > 0, a lone
            // leading space is kept; "12 34", for example, goes to the Android ID.
            if (null == deviceId || "unknown".equals(deviceId.toLowerCase(Locale.ROOT))
                    || deviceId.indexOf(" ") > 0) {
                deviceId = getAndroidId(context);
            }

            if (TextUtils.isEmpty(deviceId)) {
                return generateRandomId();
            }

            return deviceId;
        } catch (Exception e) {
            Logger.logException(e);
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    deviceId = getAndroidId(context);
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                return generateRandomId();
            }
            return deviceId;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    // 获取长边
    public static int getLongEdge(Context context) {
        // Edges are cached only when positive. If the orientation is neither landscape nor
        // portrait, both fields stay 0, the call returns 0, and the next call computes again. For
        // example, portrait metrics of 1080x2340 store shortEdge 1080 and longEdge 2340.
        if (longEdge > 0) {
            return longEdge;
        } else {
            if (context != null) {
                int ori = context.getResources().getConfiguration().orientation;
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏
                    shortEdge = context.getResources().getDisplayMetrics().heightPixels;
                    longEdge = context.getResources().getDisplayMetrics().widthPixels;
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    shortEdge = context.getResources().getDisplayMetrics().widthPixels;
                    longEdge = context.getResources().getDisplayMetrics().heightPixels;
                }
                return longEdge;
            }
            return 0;
        }
    }

    /**
     * Mirrors getLongEdge and fills the same two fields, so after a call to either method both
     * edges are served from the cache.
     */
    public static int getShortEdge(Context context) {
        if (shortEdge > 0) {
            return shortEdge;
        } else {
            if (context != null) {
                int ori = context.getResources().getConfiguration().orientation;
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏
                    shortEdge = context.getResources().getDisplayMetrics().heightPixels;
                    longEdge = context.getResources().getDisplayMetrics().widthPixels;
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    shortEdge =  context.getResources().getDisplayMetrics().widthPixels;
                    longEdge =  context.getResources().getDisplayMetrics().heightPixels;
                }
                return shortEdge;
            }
            return 0;
        }
    }

    private static String generateRandomId() {
        try {
            // This repeated check keeps a single random id per process, even though getDeviceId
            // reaches this method from several paths.
            if (!TextUtils.isEmpty(cachedId)) {
                return cachedId;
            }

            String s = "abcdefghijklmnopqrstuvwxyz0123456789";
            int len = 32;
            Random rd = new Random();
            StringBuffer sb = new StringBuffer();
            // Each of the 32 characters is drawn uniformly from the 36 lowercase letters and
            // digits.
            for (int i = 0; i < len; i++) {
                sb.append(s.charAt(rd.nextInt(s.length())));
            }
            cachedId = sb.toString();
            return cachedId;
        } catch (Exception e) {
            // If generation fails, the id is the current time in milliseconds written twice plus a
            // fixed suffix, and it is cached like a random id.
            cachedId = String.valueOf(System.currentTimeMillis()) + System.currentTimeMillis() + "adehij";
            return cachedId;
        }
    }
}
