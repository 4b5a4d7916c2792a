/*
 * Obtains the device location through Android's LocationManager and reports it to the server, with
 * report attempts spaced at least five minutes apart. startLocationUpdates stores the update
 * interval, the distance and the application context. requestLocation then checks coarse-location
 * permission, picks a provider, schedules a read of the last known location and registers this
 * object as listener when the provider changes. Both that last known fix and each
 * onLocationChanged fix pass through reportLocationIfNeeded, which saves the coordinates, geocodes
 * them to set LocationCache.inChina and possibly the API domain, and uploads them while
 * LocationCache.isSubmit is set.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.lbs.model.LocationEvent;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LbsLocationManager implements LocationListener {

    private static final String TAG = "LBSManger";
    private LocationManager locationManager;
    /**
     * Defaults are 30 minutes (1,800,000 ms) and 1000 m. Each startLocationUpdates call replaces
     * both, and they are used when registering for updates.
     */
    private long minTimeMs = 30 * 60 * 1000;
    private float minDistanceM = 1000;
    /**
     * Provider this listener was last registered with. Null means no registration, which makes
     * requestLocation register on its next run.
     */
    private String currentProvider;
    // 上次上报位置的时间
    private long lastReportTime = 0;
    /**
     * Set by the first onLocationChanged and never cleared here. Once it is true, requestLocation
     * neither reads the last known location nor registers again, even after stopLocationUpdates.
     */
    public boolean hasGetLocationSuccess = false;
    /**
     * Set when an upload response arrives. Once it is true, reportLocationIfNeeded skips saving,
     * geocoding and upload for every later fix.
     */
    public boolean hasReportSuccess = false;
    private Context appContext;

    /**
     * Only coarse location is checked. A null context yields an empty list, which
     * hasAllPermissions reads as all granted.
     */
    private List<String> getMissingPermissions(Context context) {
        List<String> missingPermissions = new ArrayList<>();
        if (context != null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
        return missingPermissions;
    }

    /**
     * Enabled providers are tried in the order returned, and the first non-null last known fix
     * wins. The result is null when no provider has one.
     */
    @SuppressLint("MissingPermission")
    private Location getLastKnownLocationFromProviders() {

        Location lastLocation = null;
        List<String> providers = locationManager.getProviders(true);

        if (providers != null && providers.size() > 0) {
            for (String provider : providers) {
                lastLocation = locationManager.getLastKnownLocation(provider);
                if (lastLocation != null) {
                    return lastLocation;
                }
            }
        }
        return null;
    }


    // 优先 gps，其次 network，否则取第一个可用的 provider
    private String selectEnabledProvider() {
        Logger.debug(TAG, "initEnableProvider " + locationManager.getProviders(true));
        if (locationManager != null) {
            // Example: enabled providers [passive, network] with network enabled give network,
            // [passive] alone gives passive, and an empty list or no manager gives null.
            List<String> providers = locationManager.getProviders(true);
            if (providers != null && providers.size() > 0) {
                if (providers.contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return LocationManager.GPS_PROVIDER;
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    return LocationManager.NETWORK_PROVIDER;
                }
                return providers.get(0);
            }
        }
        return null;
    }

    /**
     * Needs a stored application context and coarse permission, otherwise it returns without doing
     * anything.
     */
    @SuppressLint("MissingPermission")
    private void requestLocation(@Nullable LocationCallback callback) {
        Logger.debug(TAG, "app is not back ground request location again");
        if (appContext == null) {
            return;
        }

        if (!hasAllPermissions(appContext)) {
            return;
        }
        // The enabled check only logs its result. It runs through queryLocationEnabled, whose
        // checkLocationEnabled also replaces the locationManager field with a fresh system
        // service.
        queryLocationEnabled(appContext, enabled -> logLocationEnabled(enabled));
        try {
            String avalibleProvider = selectEnabledProvider();
            Logger.debug(TAG, "avalibleprovider " + avalibleProvider + "  currentProvider " + currentProvider + ",hasGetLocationSuccess = " + hasGetLocationSuccess + ",hasReportSuccess = " + hasReportSuccess);

            // With no enabled provider while one is already registered, the existing registration
            // is kept. With neither, the code goes on and falls back to GPS below.
            if (avalibleProvider == null && currentProvider != null) {
                return;
            }

            // Skipped entirely once a fix has arrived, so provider callbacks after that do not
            // re-register.
            if (locationManager != null && !hasGetLocationSuccess) {
                // The last known location is read and reported through TaskScheduler.execute
                // rather than inline.
                TaskScheduler.getInstance().execute(() -> notifyLastLocation(callback));
                // provider 变化时才重新注册监听
                if (currentProvider == null || !currentProvider.equals(avalibleProvider)) {
                    // An empty or null choice falls back to GPS, so currentProvider is never null
                    // after this line.
                    currentProvider = TextUtils.isEmpty(avalibleProvider) ? LocationManager.GPS_PROVIDER : avalibleProvider;
                    Logger.debug(TAG, "initProviderAndRequestLocation " + "currentProvider " + currentProvider);
                    locationManager.requestLocationUpdates(currentProvider, minTimeMs, minDistanceM, this);
                }
            }
        } catch (Exception ignored) {
            Logger.error(ignored);
        }
    }

    private boolean hasAllPermissions(Context context) {
        return getMissingPermissions(context).isEmpty();
    }

    private static void logLocationEnabled(boolean enabled) {
        Logger.debug(TAG, " location enable" + enabled);
    }

    /**
     * The callback receives the last known location even when it is null. The report step then
     * ignores a null fix but still restarts the five-minute window.
     */
    private void notifyLastLocation(LocationCallback callback) {
        Location lastKnownLocationFromProviders = getLastKnownLocationFromProviders();
        Logger.debug(TAG, "initProviderAndRequestLocation " + "last location " + lastKnownLocationFromProviders);
        if (callback != null) {
            callback.onLocation(lastKnownLocationFromProviders);
        }
        reportLocationIfNeeded(lastKnownLocationFromProviders);
    }

    /**
     * defaultDistance is unboxed into a float, so it must not be null. A null context keeps any
     * earlier application context, and the manager is fetched only when none is held, so it is
     * reused until stopLocationUpdates clears it.
     */
    public void startLocationUpdates(Context context, int defaultTime, Float defaultDistance, @Nullable LocationCallback callback) {
        this.minTimeMs = defaultTime;
        this.minDistanceM = defaultDistance;
        if (context != null) {
            appContext = context.getApplicationContext();
            if (locationManager == null) {
                locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            }
        }
        requestLocation(callback);
    }

    private static void notifyEnabled(LocationEnabledCallback callback, boolean enabled) {
        if (callback != null) {
            callback.onResult(enabled);
        }
    }

    /**
     * On API 28 and above the system-wide isLocationEnabled answers. Below that, location counts
     * as enabled when GPS or network is among the enabled providers. A null context gives false,
     * and the result is always delivered through runOnMain.
     */
    private void checkLocationEnabled(Context context, LocationEnabledCallback callback) {
        boolean result = false;
        if (context != null) {
            boolean enabled = false;
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                enabled = locationManager.isLocationEnabled();
                Logger.debug(TAG, "location enable " + enabled);
            } else {
                List<String> providers = locationManager.getProviders(true);
                if (providers != null && providers.size() > 0) {
                    for (String provider : providers) {
                        if ((provider.equals(LocationManager.NETWORK_PROVIDER) || provider.equals(LocationManager.GPS_PROVIDER)) && locationManager.isProviderEnabled(provider)) {
                            enabled = true;
                            break;
                        }
                    }
                }
            }
            result = enabled;
        }
        boolean finalResult = result;
        TaskScheduler.getInstance().runOnMain(() -> notifyEnabled(callback, finalResult));
    }

    /**
     * Runs the report step for fixes from onLocationChanged, which schedules it through
     * TaskScheduler.execute.
     */
    private void reportLocationAsync(Location location) {
        reportLocationIfNeeded(location);
    }

    /**
     * location is non-null here because only non-null fixes are uploaded. Setting hasReportSuccess
     * stops all further uploads for this instance.
     */
    private void handleLbsResponse(ProfileResponse response, Location location) {
        LocationCache.locationInfo = response.getLocationInfo();
        Logger.debug(TAG, "startRequestLbs response " + location.toString() + " report response = " + response.code + "  profileResponseModel getLocationInfo()" + response.getLocationInfo());
        EventBus.post(new LocationEvent(response.getLocationInfo()));
        hasReportSuccess = true;
    }

    /**
     * A null response is dropped and hasReportSuccess stays false, so a later fix outside the
     * five-minute window uploads again.
     */
    private void onReportResponse(Location location, ProfileResponse response) {
        if (response != null) {
            TaskScheduler.getInstance().execute(() -> handleLbsResponse(response, location));
        }
    }

    private void reportLocationIfNeeded(Location location) {
        // 5 分钟内不重复上报
        if ((System.currentTimeMillis() - lastReportTime) <= 5 * 60 * 1000) {
            Logger.debug(TAG, "reportLocationIfNeed not reach  time ");
            return;
        }
        try {
            Logger.debug(TAG, "reportLocationIfNeed " + "current " + this);
            // A null fix or an earlier successful upload skips all of the work below, but
            // lastReportTime is still updated at the end.
            if (location != null && !hasReportSuccess) {
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("lat", location.getLatitude());
                jsonObj.addProperty("lng", location.getLongitude());
                Logger.debug(TAG, "reportLocationIfNeed " + "距离大于2 上报 jsonObj " + jsonObj + " location " + location);
                try {
                    // getFromLocation asks for at most one address. An IOException or other
                    // failure jumps to the inner catch and skips both saving and upload.
                    Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());
                    List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    // The country code is also consulted when the country name is absent or localized differently.
                    if (addressList != null && addressList.size() > 0) {
                        if (!TextUtils.isEmpty(addressList.get(0).getCountryName())) {
                            // A match on the name or on code CN marks the device as in China. It
                            // switches the API base URL, and records it through setLastDns, only
                            // when the current URL differs.
                            if (addressList.get(0).getCountryName().equals("中国") || "CN".equals(addressList.get(0).getCountryCode())) {
                                Logger.debug(TAG, "LbsManagerUtils " + "reportLocationIfNeed countryName" + addressList.get(0).getCountryName());
                                LocationCache.inChina = true;
                                if (!APIConfigs.apiBaseUrl.equals("https://a.streaming.example")) {
                                    APIConfigs.changeDomain("https://a.streaming.example");
                                    UserSession.setLastDns("https://a.streaming.example");
                                }
                            } else {
                                LocationCache.inChina = false;
                            }
                        } else if (!TextUtils.isEmpty(addressList.get(0).getCountryCode())) {
                            // Reached only when the country name is empty, so the code alone
                            // decides here. If both name and code are empty, inChina keeps its
                            // previous value.
                            if (addressList.get(0).getCountryCode().equals("CN")) {
                                Logger.debug(TAG, "LbsManagerUtils " + "reportLocationIfNeed countryName" + addressList.get(0).getCountryName());
                                LocationCache.inChina = true;
                                if (!APIConfigs.apiBaseUrl.equals("https://a.streaming.example")) {
                                    APIConfigs.changeDomain("https://a.streaming.example");
                                    UserSession.setLastDns("https://a.streaming.example");
                                }
                            } else {
                                LocationCache.inChina = false;
                            }
                        }
                    } else {
                        // An empty or missing address list also sets inChina to true.
                        LocationCache.inChina = true;
                    }

                    // The coordinates are saved as a JSON string such as {"lat":31.2,"lng":121.5}
                    // under the key lbs, whatever the country result.
                    UserSession.getPrefs(UserSession.prefsName).edit().putString("lbs", jsonObj.toString()).apply();
                    Logger.debug(TAG, "LbsManager.isSubmit : " + LocationCache.isSubmit);
                    // The upload happens only while LocationCache.isSubmit is true, and its
                    // response comes back through onReportResponse.
                    if (LocationCache.isSubmit) {
                        new UserRepository(appContext)
                                .updateProfile(com.ixdevex.uplive.proto.ProfileSet.Request.newBuilder().setLocation(jsonObj.toString()).build(), response -> onReportResponse(location, response), null);
                    }
                } catch (Exception ignored) {
                    Logger.error(ignored);
                }
            }
        } catch (Exception ignored) {
            Logger.error(ignored);
        }
        // Runs after both catches, so a failed geocode or upload still restarts the five-minute
        // window.
        lastReportTime = System.currentTimeMillis();
    }

    /**
     * Re-runs the request without a callback. After a first fix this changes no registration.
     */
    private void retryLocationRequest() {
        requestLocation(null);
    }

    /**
     * The check runs through TaskScheduler.execute, and its result reaches callback through
     * TaskScheduler.runOnMain.
     */
    public void queryLocationEnabled(Context context, LocationEnabledCallback callback) {
        TaskScheduler.getInstance().execute(() -> checkLocationEnabled(context, callback));
    }

    @Override
    @Instrumented
    public void onLocationChanged(Location location) {
        VdsAgent.onLocationChanged(this, location);
        Logger.debug(TAG, "onLocationChanged " + location);
        // Marking success here stops later requestLocation runs from reading last known fixes or
        // re-registering.
        hasGetLocationSuccess = true;
        TaskScheduler.getInstance().execute(() -> reportLocationAsync(location));
        // The report is scheduled through TaskScheduler.execute, while caching with appContext
        // happens right away on the callback thread.
        LocationCache.cacheLocation(appContext);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Logger.debug(TAG, "onProviderDisabled " + provider);
        // Enabling, disabling and status changes all re-run requestLocation, which may register
        // with a different provider if no fix has arrived yet.
        retryLocationRequest();
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.debug(TAG, "onProviderEnabled " + provider);
        retryLocationRequest();
    }

    /**
     * Nothing happens when no manager is held. Clearing currentProvider and locationManager makes
     * the next startLocationUpdates fetch a manager and register again, as long as no fix has been
     * received.
     */
    public void stopLocationUpdates(LocationListener listener) {
        Logger.debug(TAG, "app is back ground remove location listener:== " + listener);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            currentProvider = null;
            locationManager = null;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.debug(TAG, "onStatusChanged " + provider + " status " + status + " extras " + extras);
        retryLocationRequest();
    }


    /**
     * Receives the last known location from requestLocation, which may be null.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    /**
     * Receives the enabled result through TaskScheduler.runOnMain.
     */
    public interface LocationEnabledCallback {
        void onResult(boolean isEnable);
    }
}
