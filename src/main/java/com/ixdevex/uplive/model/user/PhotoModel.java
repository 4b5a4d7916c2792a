/*
 * Holds one picture's file path, pixel size and preview path, plus a name and a count. It is a
 * Serializable value object with no logic.
 */
package com.ixdevex.uplive.model.user;

/**
 * Photo model: the fields its callers read and set.
 */
public class PhotoModel implements java.io.Serializable {
    private String name;
    private int count;
    private String path;
    /**
     * width and height start at 0. A caller computing an aspect ratio from them must guard against
     * dividing by zero until both are set.
     */
    private int width;
    private int height;
    /** A smaller copy of the picture for previews. */
    private String thumbPath;

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

