/*
 * Static helpers that read system services and resources when called: the active network, cached
 * screen sizes, system bar dimensions, location providers and permissions, free storage and heap
 * size, and the mic and camera permissions needed to go live. Each network check also rewrites the
 * shared networkIsValiable flag. It also formats counts, cent amounts and country names, parses
 * JSON from intents and strings with Gson, and works out upload speed from a byte count and a time
 * kept between calls. The screen and traffic values are static, so all callers share them.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device helpers shared by the pages: network state, screen and bar sizes, location switches, the
 * start-live permission check, and number, price and location text formatting.
 */
public final class NetworkUtils {
    /** Last known network state, refreshed by every availability check. */
    public static boolean networkIsValiable = true;
    private static int screenWidth;
    private static int screenHeight;
    private static long lastTxBytes = -1;
    private static long lastTxTime;

    private NetworkUtils() {
    }

    /**
     * A null context or a missing service gives null, which the checks below treat as no network.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // Every check overwrites the public flag, so it holds the result of the most recent call
        // from any caller.
        networkIsValiable = info != null && info.isConnected();
        return networkIsValiable;
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // A network that exists but is not connected also counts as none.
        if (info == null || !info.isConnected()) return "none";
        // Any connected type other than Wi-Fi, for example ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    private static void measure(Context context) {
        // Sizes are measured once and cached until onConfigChanged; with a null context before the
        // first measure the getters return 0.
        if (screenWidth > 0 || context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is always the short side and height the long side, whatever the orientation: a
        // 2340x1080 landscape display gives width 1080 and height 2340.
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
    }

    /** The screen sizes are measured again after a configuration change. */
    public static void onConfigChanged() {
        // Zero marks the cache as empty, so the next getter measures again.
        screenWidth = 0;
        screenHeight = 0;
    }

    public static int getScreenWidth(Context context) {
        measure(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        measure(context);
        return screenHeight;
    }

    private static int dimen(Context context, String name) {
        // Looks up a platform dimension by name; when the resource is not found the id is 0 and
        // the height returned is 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return context == null ? 0 : dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return context == null ? 0 : dimen(context, "navigation_bar_height");
    }

    public static int getGenderIcon(int gender) {
        // Only 2 maps to the woman icon; any other value, including 0, gets the man icon.
        return gender == 2 ? R.mipmap.live_sex_woman : R.mipmap.live_sex_man;
    }

    /** 12345 -> "12,345". */
    public static String formatNumber(long number) {
        // The pattern uses the default locale's grouping symbol, so the separator can differ from
        // a comma; negatives keep their sign, -12345 gives "-12,345".
        return new DecimalFormat("#,###").format(number);
    }

    /** Amounts come in cents: 199 -> "1.99", 100 -> "1". */
    public static String toAmount(long cents) {
        // 150 becomes 1.50, then 1.5 after stripping, giving "1.5"; 0 gives "0".
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    public static String formatMoney(long cents) {
        // Always two decimals and no rounding, since the moved value has exactly two: 100 gives
        // "1.00", 5 gives "0.05".
        return new DecimalFormat("0.00").format(BigDecimal.valueOf(cents).movePointLeft(2));
    }

    public static String formatPrice(long cents) {
        return formatMoney(cents);
    }

    public static String getCountryName(String countryCode, Context context) {
        if (TextUtils.isEmpty(countryCode)) return "";
        // A locale with an empty language and only the country code gives the country's name in
        // the device language; an empty result falls back to the code itself.
        String name = new Locale("", countryCode).getDisplayCountry(Locale.getDefault());
        return TextUtils.isEmpty(name) ? countryCode : name;
    }

    /** The user's own location text, or the country's name when there is none. */
    public static String formatLocation(Context context, String location, String countryCode) {
        return TextUtils.isEmpty(location) ? getCountryName(countryCode, context) : location;
    }

    public static String getLocationText(Context context, String location, String countryCode) {
        return formatLocation(context, location, countryCode);
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Location service on and a location permission granted. */
    public static boolean isLocationEnabled(Context context) {
        if (!isLocationServiceEnabled(context)) return false;
        // Permission is checked through the package manager for this app's own package; fine or
        // coarse location is enough.
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        return pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pkg) == PackageManager.PERMISSION_GRANTED
                || pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pkg) == PackageManager.PERMISSION_GRANTED;
    }

    /** At least 50 MB free on the data partition. */
    public static boolean hasEnoughMemory(Context context) {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            // The threshold is 52,428,800 bytes and must be strictly exceeded.
            return fs.getAvailableBytes() > 50L * 1024 * 1024;
        } catch (Exception e) {
            // When storage cannot be read, it counts as enough, so callers go ahead.
            return true;
        }
    }

    /** Ten heart images on devices with room for them, seven on small heaps. */
    public static boolean hasExtendedHearts() {
        // 256 MB is 268,435,456 bytes of maximum heap.
        return Runtime.getRuntime().maxMemory() >= 256L * 1024 * 1024;
    }

    /** Mic and camera are needed to start a live; the missing ones are listed to be asked for. */
    public static PermissionInfo getPermissionInfo(Context context) {
        // A null context gives null rather than an empty result, so callers must check for it.
        if (context == null) return null;
        PermissionInfo info = new PermissionInfo();
        PackageManager pm = context.getPackageManager();
        for (String p : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}) {
            // An empty list afterwards means both mic and camera are granted.
            if (pm.checkPermission(p, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) info.permissions.add(p);
        }
        return info;
    }

    public static PermissionInfo checkLivePermissions(Context context) {
        return getPermissionInfo(context);
    }

    /** The JSON object an intent carries in its "data" extra (as opened from a push or a link), or null. */
    public static JsonObject parseIntentJson(Intent intent) {
        if (intent == null) return null;
        String data = intent.getStringExtra("data");
        if (TextUtils.isEmpty(data)) return null;
        try {
            JsonElement e = JsonParser.parseString(data);
            // Valid JSON that is an array or a primitive gives null, as does text that fails to
            // parse.
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return list;
        try {
            // A non-array throws and yields an empty list; if a later element fails to convert,
            // the items converted before it are kept.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement e : array) list.add(gson.fromJson(e, type));
        } catch (Exception ignored) {
            // not a JSON array: no items
        }
        return list;
    }

    /** Shows the app's upload speed since the last call (the host's stream), hidden in voice lives. */
    public static void updateSpeedView(Context context, TextView speedText, View speedLayout, boolean voiceLive) {
        // With a missing view nothing is recorded, so the previous baseline stays.
        if (speedText == null || speedLayout == null) return;
        speedLayout.setVisibility(voiceLive ? View.GONE : View.VISIBLE);
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        // The first call (lastTxBytes is -1) only sets the baseline; a counter that went down or
        // no elapsed time skips the display but still resets the baseline.
        if (lastTxBytes >= 0 && now > lastTxTime && bytes >= lastTxBytes) {
            // 512,000 bytes over 2,000 ms gives 256,000 bytes per second, then 250 KB/s; integer
            // division drops fractions.
            long kbps = (bytes - lastTxBytes) * 1000 / (now - lastTxTime) / 1024;
            speedText.setText(kbps + "KB/s");
        }
        // The baseline moves on every call, so each reading covers only the time since the
        // previous call.
        lastTxBytes = bytes;
        lastTxTime = now;
    }
}
