package com.ixdevex.uplive.common;

/** Which distribution channel this build is, and whether it tracks analytics. */
public class FlavorConfig {
    public static boolean isPrimaryChannel() {
        return AppConfig2.isGooglePlayChannel();
    }

    public static boolean isSecondaryChannel() {
        return AppConfig2.isHuaweiChannel();
    }

    public static boolean isTertiaryChannel() {
        return !isPrimaryChannel() && !isSecondaryChannel();
    }

    public static boolean isTrackingEnabled() {
        return AppConfig.statisticsEnabled && !AppConfig2.isDebug();
    }
}
