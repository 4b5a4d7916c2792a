package com.ixdevex.uplive.model.json;

/**
 * User info extra info: the fields its callers read and set.
 */
public class UserInfoExtraInfo implements java.io.Serializable {
    private boolean guard;
    private int guardLevel;

    public boolean isGuard() {
        return guard;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuard(boolean guard) {
        this.guard = guard;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    /** 1 when the user is the room's star guard. */
    private int guardStar;

    public int getGuardStar() {
        return guardStar;
    }

    public void setGuardStar(int guardStar) {
        this.guardStar = guardStar;
    }
}
