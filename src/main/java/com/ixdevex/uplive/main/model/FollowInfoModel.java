package com.ixdevex.uplive.main.model;

import com.ixdevex.uplive.proto.FollowInfoOuterClass;

/**
 * A row of the followed-users list: its view type (user, recommend title, empty) and, for a user
 * row, the followed user's info.
 */
public class FollowInfoModel {

    private int viewType;
    private FollowInfoOuterClass.FollowInfo info;
    /** For a banner row: the page model (LiveHomeModel) whose banners it shows. */
    private Object liveItem;

    public FollowInfoModel() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public FollowInfoOuterClass.FollowInfo getInfo() {
        return info;
    }

    public void setInfo(FollowInfoOuterClass.FollowInfo info) {
        this.info = info;
    }

    public Object getLiveItem() {
        return liveItem;
    }

    public void setLiveItem(Object liveItem) {
        this.liveItem = liveItem;
    }
}
