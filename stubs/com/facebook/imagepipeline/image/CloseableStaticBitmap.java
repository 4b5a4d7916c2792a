// Stand-in for Fresco's CloseableStaticBitmap (served as an AAR): a decoded bitmap; for an animated file it is the first frame, with the frames' durations and loop count read from the file.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

public class CloseableStaticBitmap extends CloseableImage {
    private Bitmap mBitmap;
    private final int[] mFrameDurations;
    private final int mLoopCount;

    public CloseableStaticBitmap(Bitmap bitmap, int[] frameDurations, int loopCount) {
        mBitmap = bitmap;
        mFrameDurations = frameDurations;
        mLoopCount = loopCount;
    }

    public synchronized Bitmap getUnderlyingBitmap() {
        return mBitmap;
    }

    /** The durations of the frames in ms, or null for a still image. */
    public int[] getFrameDurations() {
        return mFrameDurations;
    }

    /** How often an animation plays; 0 is for ever. */
    public int getLoopCount() {
        return mLoopCount;
    }

    @Override
    public synchronized int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    @Override
    public synchronized boolean isClosed() {
        return mBitmap == null;
    }

    @Override
    public synchronized void close() {
        mBitmap = null;
    }
}
