package com.ixdevex.uplive.model;

import com.ixdevex.uplive.model.user.FollowUserModel;

/**
 * A user the signed-in VIP hides from in rank lists (cloaked), or a search result that may be:
 * the user fields of FollowUserModel plus the cloaked flag.
 */
public class RankCloakingUserModel extends FollowUserModel {
    private boolean cloaked;

    public boolean isCloaked() {
        return cloaked;
    }

    public void setCloaked(boolean cloaked) {
        this.cloaked = cloaked;
    }
}
