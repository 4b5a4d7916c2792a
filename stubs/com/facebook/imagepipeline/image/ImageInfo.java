// Stand-in for Fresco's ImageInfo (served as an AAR).
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
