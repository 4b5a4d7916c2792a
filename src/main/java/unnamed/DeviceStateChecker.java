/*
 * Probes telephony, Wi-Fi and location services and folds whatever is missing or off into one int
 * of flags. hasSimCard and two guarded blocks fill local values, and any failure leaves the value
 * that sets a flag. The flags are added only at the end. getInstance creates a shared instance on
 * its first call.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

public final class DeviceStateChecker {
    private static DeviceStateChecker sInstance;

    public static DeviceStateChecker getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceStateChecker();
        }
        return sInstance;
    }

    /**
     * Returns true only for a SIM state equal to 5; a missing TelephonyManager or any exception
     * returns false.
     */
    private static boolean hasSimCard(Context sContext) {
        boolean ready = false;
        try {
            TelephonyManager sTelephonyManager = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (sTelephonyManager == null) {
                return false;
            }
            if (sTelephonyManager.getSimState() == 5) {
                ready = true;
            }
            return ready;
        } catch (Exception sE) {
            return false;
        }
    }

    /**
     * Builds a bit set where each low bit marks a missing capability and
     * one of the higher bits marks the current location mode.
     */
    @SuppressLintCheck("NewApi")
    public static int getStatusFlags(Context sContext) {
        boolean sIsWifiEnabled = false;
        boolean sIsGPSEnabled = false;
        // A null context returns -1, while real results are never negative, so callers can tell
        // the two apart.
        if (sContext == null) {
            return -1;
        }
        int sFlags = 0;
        boolean sHasSimCard = hasSimCard(sContext);
        boolean sWifiServiceAvailable = false;
        int sWifiScanAlwaysState = 0;
        int mode;
        try {
            WifiManager wifiManager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                sWifiServiceAvailable = true;
                sIsWifiEnabled = wifiManager.isWifiEnabled();
                // isScanAlwaysAvailable is called only from API 18 on; below that the scan state
                // stays 0 and bit 5 is set.
                if (Build.VERSION.SDK_INT >= 18) {
                    boolean sIsScanAlwaysAvailable = wifiManager.isScanAlwaysAvailable();
                    if (sIsScanAlwaysAvailable) {
                        sWifiScanAlwaysState = 1;
                    }
                }
            }
        } catch (Throwable ignored) {
            // A throw resets availability and scan state, so bits 3 and 5 get set, but an
            // isWifiEnabled value already read is kept.
            sWifiServiceAvailable = false;
            sWifiScanAlwaysState = 0;
        }
        int sGpsProvider = 0;
        int sLocationMode = 0;
        try {
            LocationManager locationManager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                mode = 0;
            } else {
                try {
                    // If reading LOCATION_MODE throws, mode becomes 0, the value of
                    // LOCATION_MODE_OFF, so bit 6 is reported; a null LocationManager gives the
                    // same result.
                    mode = Settings.Secure.getInt(sContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
                } catch (Throwable ignored) {
                    mode = 0;
                }
                sLocationMode = mode;
                // An exception from here on keeps the stored mode but leaves the GPS values at
                // false and 0, which sets bits 2 and 4.
                boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                List<String> allProviders = locationManager.getAllProviders();
                if (allProviders != null) {
                    sGpsProvider = allProviders.contains(LocationManager.GPS_PROVIDER) ? 1 : 0;
                }
                sIsGPSEnabled = providerEnabled;
            }
        } catch (Exception e) {
        }

        // Each condition adds a different power of two, so += acts as OR. With no SIM, Wi-Fi off,
        // everything else present and high-accuracy mode, the result is 1 + 2 + 512 = 515.
        if (!sHasSimCard) {
            sFlags += 1;
        }
        if (!sIsWifiEnabled) {
            sFlags += 1 << 1;
        }
        if (!sIsGPSEnabled) {
            sFlags += 1 << 2;
        }
        if (!sWifiServiceAvailable) {
            sFlags += 1 << 3;
        }
        if (sGpsProvider == 0) {
            sFlags += 1 << 4;
        }
        if (sWifiScanAlwaysState == 0) {
            sFlags += 1 << 5;
        }
        // At most one mode bit is added, and a mode outside the four constants adds none.
        switch (sLocationMode) {
            case Settings.Secure.LOCATION_MODE_OFF:
                sFlags += 1 << 6;
                break;
            case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                sFlags += 1 << 7;
                break;
            case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                sFlags += 1 << 8;
                break;
            case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                sFlags += 1 << 9;
                break;
        }
        return sFlags;
    }

}
