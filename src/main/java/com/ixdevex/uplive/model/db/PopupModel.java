/*
 * Describes a popup by an int type, a long showTime, an image string and a jump URL string. Each
 * is set one by one, since the class has only the default constructor.
 */
package com.ixdevex.uplive.model.db;

/**
 * Popup model: the fields its callers read and set.
 */
public class PopupModel implements java.io.Serializable {
    private int type;
    /**
     * Starts at 0, as type does, until its setter runs.
     */
    private long showTime;
    private String image;
    private String jumpUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getShowTime() {
        return showTime;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
