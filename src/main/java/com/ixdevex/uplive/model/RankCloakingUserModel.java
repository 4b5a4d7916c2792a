package com.ixdevex.uplive.model;

/**
 * Rank cloaking user model: the fields its callers read and set.
 */
public class RankCloakingUserModel implements java.io.Serializable {
    private long uid;
    private boolean cloaked;

    public long getUid() {
        return uid;
    }

    public void setCloaked(boolean cloaked) {
        this.cloaked = cloaked;
    }
}

