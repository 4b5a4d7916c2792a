package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Region switches of the app, from the user's country and locale: China (real-name auth, fixed
 * language, search by UP number), the restricted build (UserSession.isRestricted), right-to-left
 * layouts, and the low-bitrate setting of weak devices.
 */
public final class RegionFlags {
    private RegionFlags() {
    }

    public static boolean isChina() {
        return "CN".equalsIgnoreCase(UserSession.getCountryCode());
    }

    /** Real-name authentication is offered in China only. */
    public static boolean isAuthRegion() {
        return isChina();
    }

    /** The app language can't be switched in China. */
    public static boolean isLanguageFixedRegion() {
        return isChina();
    }

    public static boolean isCountryHidden() {
        return UserSession.isCountryFlagHidden();
    }

    public static boolean isRestrictedRegion() {
        return UserSession.isRestricted();
    }

    public static boolean isEnabled() {
        return isRestrictedRegion();
    }

    /** Right-to-left locales (Arabic, Hebrew ...) mirror the two-anchor layouts. */
    public static boolean isLayoutReversed() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Devices limited to a low frame rate stream at the lower bitrate too. */
    public static boolean isLowBitRateRegion() {
        return UserSession.isLimitFps();
    }

    /** The China build shows a banner above the room's float icons. */
    public static boolean needsLargeTopMargin() {
        return isChina();
    }

    /** The restricted build shows its notice above the room's float icons. */
    public static boolean needsExtraTopMargin() {
        return isRestrictedRegion() && !isChina();
    }
}
