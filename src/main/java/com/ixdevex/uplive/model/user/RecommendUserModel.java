package com.ixdevex.uplive.model.user;

/**
 * Recommend user model: the fields its callers read and set.
 */
public class RecommendUserModel implements java.io.Serializable {
    private boolean living;
    private int viewType;
    /** The recommended user (a user row; null for a title row). */
    private com.ixdevex.uplive.proto.FollowInfoOuterClass.FollowInfo info;
    /** Picked for the one-click follow. */
    private boolean selected;

    public com.ixdevex.uplive.proto.FollowInfoOuterClass.FollowInfo getInfo() {
        return info;
    }

    public void setInfo(com.ixdevex.uplive.proto.FollowInfoOuterClass.FollowInfo info) {
        this.info = info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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

