/*
 * Answers questions about the build from fixed constants, the application info and the server
 * environment. FLAVOR and CHANNEL are constants, so each flavor, channel and feature switch
 * returns the same value for the whole run. The debug checks read the manifest's debuggable flag
 * through AppConfig.appContext, and the mode variants also read AppConfig.debugEnabled.
 * Environment checks compare APIConfigs.environment.
 */
package com.ixdevex.uplive.common;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;

import java.util.Locale;

/**
 * What this build is: the Ludo flavor for the Google Play channel, its feature switches, and
 * questions about the build (debuggable), the server environment and the device region.
 */
public class BuildVariant {
    /**
     * With these values isLudo and isGooglePlayChannel are true, and the haya, china and other
     * channel checks are false.
     */
    private static final String FLAVOR = "ludo";
    private static final String CHANNEL = "google";

    /**
     * False before AppConfig.initRuntime sets the context, even in a debuggable build.
     */
    public static boolean isDebug() {
        return AppConfig.appContext != null
                && (AppConfig.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Also true when AppConfig.debugEnabled is on, so it can differ from isDebug if that field is
     * set.
     */
    public static boolean isDebugMode() { return isDebug() || AppConfig.debugEnabled; }
    public static boolean isDebugBuild() { return isDebug(); }
    public static boolean isDebugEnabled() { return isDebugMode(); }
    public static boolean isTestBuild() { return isDebug(); }
    public static boolean isOnlineBuild() { return !isDebug(); }
    public static boolean isLogEnabled() { return isDebugMode(); }
    public static boolean shouldShowToast() { return isDebugMode(); }
    public static boolean isAutoLogAllowed() { return !isDebug(); }
    public static boolean isMonitorEnabled() { return !isDebug(); }

    /**
     * Any non-PRODUCT environment counts as test, STAGE included; isPreEnv is true for STAGE
     * alone.
     */
    public static boolean isTestEnvironment() { return APIConfigs.environment != APIConfigs.Environment.PRODUCT; }
    public static boolean isTestEnv() { return isTestEnvironment(); }
    public static boolean isReleaseEnv() { return APIConfigs.environment == APIConfigs.Environment.PRODUCT; }
    public static boolean isPreEnv() { return APIConfigs.environment == APIConfigs.Environment.STAGE; }

    public static boolean isLudo() { return "ludo".equals(FLAVOR); }
    public static boolean isMainFlavor() { return isLudo(); }
    public static boolean isAltFlavor() { return !isLudo(); }
    public static boolean isMainApp() { return !isLudo(); }
    public static boolean isHayaHost() { return "haya".equals(FLAVOR); }
    public static boolean isLitePackage() { return false; }
    public static boolean isLiteMode() { return isLitePackage(); }
    public static boolean isGooglePlayChannel() { return "google".equals(CHANNEL); }
    public static boolean isHuaweiChannel() { return "huawei".equals(CHANNEL); }
    public static boolean isChinaPackage() { return "china".equals(CHANNEL); }
    /**
     * Always false here, since the channel is never china.
     */
    public static boolean isChinaTestPackage() { return isChinaPackage() && isDebug(); }

    /** The device is set to mainland China (by SIM-less locale region). */
    public static boolean isChinaRegion() { return "CN".equalsIgnoreCase(Locale.getDefault().getCountry()); }
    public static boolean isYnRegion() { return false; }

    // Feature switches of the Ludo build.
    public static boolean isShareHostEnabled() { return isLudo(); }
    public static boolean isMineLiveEnabled() { return !isLudo(); }
    public static boolean useInlineDistance() { return isLudo(); }
    public static boolean isFeaturedLayout() { return isLudo(); }
    public static boolean isAutoStart() { return isLudo(); }
    public static boolean isTealTheme() { return false; }
    public static boolean isGreenTheme() { return isLudo(); }
    public static boolean hasOtherLoginChannel() { return !isLudo(); }
    public static boolean isSingleMainChannel() { return isLudo(); }
    public static boolean isDoubleMainChannel() { return false; }
    public static boolean isPushSilenced() { return false; }
    public static boolean isMainTab() { return isLudo(); }
    public static boolean isFollowTabEnabled() { return true; }
    public static boolean isAutoSlideEnabled() { return true; }
    /**
     * The negation of isLudo, so it is false in this build.
     */
    public static boolean isEnabled() { return !isLudo(); }
    public static boolean isStandalone() { return isLudo(); }
    public static boolean isStorageCheckEnabled() { return true; }
    public static boolean shouldCheckStoragePermission() { return true; }
    public static boolean isEmojiBlocked() { return false; }
    public static boolean isFansGroupDisabled() { return isLudo(); }
    public static boolean isMultiLiveDisabled() { return false; }
    public static boolean isWatermarkHidden() { return false; }
    public static boolean isMvpOnly() { return false; }
    public static boolean isCameraExempt() { return false; }
    public static boolean isCameraDisabled() { return false; }
    public static boolean isCameraOptional() { return isLudo(); }
    public static boolean isTextTitleMode() { return isLudo(); }

    /**
     * Mirrors AppConfig.initialized; this class does not set it.
     */
    public static boolean isReady() { return AppConfig.initialized; }

    /**
     * Probes for the Play Store package; a missing package, or a null context before initRuntime,
     * throws and gives false.
     */
    public static boolean isGooglePlayAvailable() {
        try {
            AppConfig.appContext.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getMyMemoryState fills in this process's importance, where lower numbers mean more
     * important. Foreground and visible processes pass, while service or cached processes do not.
     */
    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /** Drops what was derived from the gift list, so it is read again. */
    public static void reset() {
        // Clears the same shared list that AppConfig.clearSessionData empties.
        AppConfig.cachedItems.clear();
    }
}
