/*
 * Serializable holder pairing an int level with a text value and an int animation number; setters
 * store values as given, so unset fields stay 0 or null.
 */
package com.ixdevex.uplive.model.db;

/**
 * Room enter text by level: the fields its callers read and set.
 */
public class RoomEnterTextByLevel implements java.io.Serializable {
    /**
     * No range is checked here; 0 until set.
     */
    private int animation;
    private int level;
    private String value;

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public String getValue() {
        return value;
    }
}
