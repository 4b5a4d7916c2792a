package com.ixdevex.uplive.feed.model.db;

import java.io.Serializable;

/**
 * The author of a post or comment (also a recommended user to follow, then selectable): uid,
 * name, avatar and frame, VIP grade and premium info.
 */
public class FeedUserModel implements Serializable, Cloneable {

    private long uid;
    private String userName;
    private String avatar;
    private int vipLevel;
    private String premiumInfo;
    private String fixedAvartarFramInfo;
    private transient boolean selected;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getPremiumInfo() {
        return premiumInfo;
    }

    public String getFixedAvartarFramInfo() {
        return fixedAvartarFramInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
