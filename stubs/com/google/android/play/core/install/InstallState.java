// Stand-in for Google Play Core in-app updates (the Play Store, not rebuilt here): progress of an update download (none runs here).
package com.google.android.play.core.install;

public class InstallState {
    public int installStatus() {
        return 0;
    }

    public long bytesDownloaded() {
        return 0;
    }

    public long totalBytesToDownload() {
        return 0;
    }
}
