package com.ixdevex.uplive.settings.manager;

import com.ixdevex.uplive.utils.GPInstallChecker;

import unnamed.LiveManager;

/** The settings pages' app update check: asks the store for a newer version, which it then offers to install. */
public class SettingsManager {
    private final LiveManager manager;

    public SettingsManager(LiveManager manager) {
        this.manager = manager;
    }

    /** force checks even if the last check was recent; the page's loading view is closed once it is asked. */
    public void checkUpdate(boolean force) {
        new GPInstallChecker(manager.getContext()).checkForNewVersion(force);
        manager.dismissLoading();
    }
}
