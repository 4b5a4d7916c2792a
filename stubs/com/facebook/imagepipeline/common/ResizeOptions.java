// Stand-in for Fresco's ResizeOptions (served as an AAR): the size a decoded image is brought down to fit.
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
