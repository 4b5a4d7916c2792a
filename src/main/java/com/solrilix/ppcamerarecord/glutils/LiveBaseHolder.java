package com.solrilix.ppcamerarecord.glutils;

/** The quad that covers the whole view (x, y per corner, as a triangle strip), under the name the display uses. */
public class LiveBaseHolder {
    public static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
}
