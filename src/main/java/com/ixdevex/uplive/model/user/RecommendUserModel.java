package com.ixdevex.uplive.model.user;

/**
 * Recommend user model: the fields its callers read and set.
 */
public class RecommendUserModel implements java.io.Serializable {
    private boolean living;
    private int viewType;

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

