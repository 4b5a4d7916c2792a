package com.ixdevex.uplive.model.user;

/**
 * Photo model: the fields its callers read and set.
 */
public class PhotoModel implements java.io.Serializable {
    private String name;
    private int count;
    private String path;
    private int width;
    private int height;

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

