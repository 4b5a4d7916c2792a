/*
 * Forwards each call unchanged to NetworkUtils, giving several names to the same helpers and an
 * int overload of formatNumber. It holds no state of its own, so all caching and flag updates
 * happen in NetworkUtils; calling isNetworkAvailable here also rewrites
 * NetworkUtils.networkIsValiable.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** NetworkUtils under the names the Kotlin pages call, with Int and Long forms (Kotlin does not widen). */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isLocationEnabled(Context context) {
        return NetworkUtils.isLocationEnabled(context);
    }

    /** Distances are shown only when the user's location can be had. */
    public static boolean isShowDistanceEnabled(Context context) {
        // Same test as isLocationEnabled: a provider on and fine or coarse permission granted.
        return NetworkUtils.isLocationEnabled(context);
    }

    public static int getScreenWidth(Context context) {
        return NetworkUtils.getScreenWidth(context);
    }

    /**
     * Alias of getScreenWidth, sharing the same cached short side.
     */
    public static int screenWidth(Context context) {
        return NetworkUtils.getScreenWidth(context);
    }

    /** The screen's short side, for square full-width images. */
    public static int getScreenSize(Context context) {
        // NetworkUtils returns the smaller display dimension as width, so this stays the short
        // side in either orientation.
        return NetworkUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return NetworkUtils.getScreenHeight(context);
    }

    /**
     * Alias of getScreenHeight, the long side.
     */
    public static int screenHeight(Context context) {
        return NetworkUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return NetworkUtils.getStatusBarHeight(context);
    }

    public static int statusBarHeight(Context context) {
        return NetworkUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return NetworkUtils.getNavigationBarHeight(context);
    }

    public static int getGenderIcon(int gender) {
        return NetworkUtils.getGenderIcon(gender);
    }

    public static int genderIcon(int gender) {
        return NetworkUtils.getGenderIcon(gender);
    }

    /**
     * Like the other gender aliases: 2 gives the woman icon and every other value the man icon.
     */
    public static int getGenderIconRes(int gender) {
        return NetworkUtils.getGenderIcon(gender);
    }

    public static int getGenderResource(int gender) {
        return NetworkUtils.getGenderIcon(gender);
    }

    public static String formatNumber(long number) {
        return NetworkUtils.formatNumber(number);
    }

    /**
     * The int is widened to long, so 1000 gives "1,000", the same as the long form.
     */
    public static String formatNumber(int number) {
        return NetworkUtils.formatNumber(number);
    }

    /**
     * Coins are grouped as a plain count, not as cents: 1500 gives "1,500", while
     * formatPrice(1500) gives "15.00".
     */
    public static String formatCoins(long coins) {
        return NetworkUtils.formatNumber(coins);
    }

    public static String formatPrice(long cents) {
        return NetworkUtils.formatPrice(cents);
    }

    public static String formatLocation(Context context, String location, String countryCode) {
        return NetworkUtils.formatLocation(context, location, countryCode);
    }

    /** The region's name: the given name, or the country's name from its code. */
    public static String getRegionName(Context context, String name, String countryCode) {
        // An empty name falls back to the country's display name from its code, and an empty code
        // then gives an empty string.
        return NetworkUtils.formatLocation(context, name, countryCode);
    }

    public static <T> List<T> fromJson(String json, Class<T> type) {
        // Never returns null: empty or non-array input gives an empty list, and a failing element
        // leaves the items parsed before it.
        return NetworkUtils.parseList(json, type);
    }
}
