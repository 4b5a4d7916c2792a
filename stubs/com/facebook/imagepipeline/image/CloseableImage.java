// Stand-in for Fresco's CloseableImage (served as an AAR): a decoded image that is released when closed.
package com.facebook.imagepipeline.image;

import java.io.Closeable;

public abstract class CloseableImage implements Closeable, ImageInfo {
    public abstract boolean isClosed();

    @Override
    public abstract void close();
}
