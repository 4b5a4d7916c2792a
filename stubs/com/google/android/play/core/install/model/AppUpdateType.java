// Stand-in for Google Play Core in-app updates (the Play Store, not rebuilt here): update flow types.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
}
