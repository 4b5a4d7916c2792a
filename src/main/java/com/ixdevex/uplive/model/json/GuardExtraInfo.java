package com.ixdevex.uplive.model.json;

/**
 * Guard notice of a room message: its text in the current language and the guard level.
 */
public class GuardExtraInfo {
    private String contentCurrentLan;
    private int guardLevelUser;

    public String getContentCurrentLan() {
        return contentCurrentLan;
    }

    public void setContentCurrentLan(String contentCurrentLan) {
        this.contentCurrentLan = contentCurrentLan;
    }

    public int getGuardLevelUser() {
        return guardLevelUser;
    }

    public void setGuardLevelUser(int guardLevelUser) {
        this.guardLevelUser = guardLevelUser;
    }
}
