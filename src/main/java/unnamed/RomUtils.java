package unnamed;

import android.os.Build;

import java.util.Locale;

/** Which vendor's Android the device runs (by manufacturer and brand), for ROM-specific notification and window code. */
public final class RomUtils {
    private RomUtils() {
    }

    private static boolean vendor(String... names) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        String b = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        for (String n : names) {
            if (m.contains(n) || b.contains(n)) return true;
        }
        return false;
    }

    public static boolean isMiui() {
        return vendor("xiaomi", "redmi", "poco");
    }

    public static boolean isMiuiRom() {
        return isMiui();
    }

    public static boolean isHuaweiRom() {
        return vendor("huawei", "honor");
    }

    public static boolean isMeizuRom() {
        return vendor("meizu");
    }

    public static boolean is360Rom() {
        return vendor("qiku", "360");
    }

    /** ROMs that restrict background notifications and floating windows by default. */
    public static boolean isRestrictedRom() {
        return isMiui() || isHuaweiRom() || isMeizuRom() || is360Rom() || vendor("oppo", "vivo");
    }
}
