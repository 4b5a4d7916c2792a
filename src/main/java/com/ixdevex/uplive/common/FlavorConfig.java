package com.ixdevex.uplive.common;

/** Which distribution channel this build is, and whether it tracks analytics. */
public class FlavorConfig {
    public static boolean isPrimaryChannel() {
        return BuildVariant.isGooglePlayChannel();
    }

    public static boolean isSecondaryChannel() {
        return BuildVariant.isHuaweiChannel();
    }

    public static boolean isTertiaryChannel() {
        return !isPrimaryChannel() && !isSecondaryChannel();
    }

    public static boolean isTrackingEnabled() {
        return AppConfig.statisticsEnabled && !BuildVariant.isDebug();
    }
}
