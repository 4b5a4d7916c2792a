// Stand-in for Google Play Core in-app updates (the Play Store, not rebuilt here).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
