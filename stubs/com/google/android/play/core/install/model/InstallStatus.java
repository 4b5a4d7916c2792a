// Stand-in for Google Play Core in-app updates (the Play Store, not rebuilt here): download states.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 11;
}
