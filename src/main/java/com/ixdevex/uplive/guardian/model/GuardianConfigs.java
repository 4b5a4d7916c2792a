package com.ixdevex.uplive.guardian.model;

import java.io.Serializable;

/** What a guardian list page shows: whose guardians (id), whether it loads them, and whether it sits in a profile. */
public class GuardianConfigs implements Serializable {
    private final boolean enabled;
    private final long id;
    private boolean profileMode;

    public GuardianConfigs(boolean enabled, long id) {
        this.enabled = enabled;
        this.id = id;
    }

    public boolean isEnabled() { return enabled; }
    public long getId() { return id; }
    public boolean isProfileMode() { return profileMode; }
    public void setProfileMode(boolean profileMode) { this.profileMode = profileMode; }
}
