// Stand-in for Google Play Core in-app updates (the Play Store, not rebuilt here): what the store says about an update (never handed out here).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    public int updateAvailability() {
        return UpdateAvailability.UNKNOWN;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
