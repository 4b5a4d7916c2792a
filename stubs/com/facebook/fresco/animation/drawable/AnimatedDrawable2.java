// Stand-in for Fresco's AnimatedDrawable2 (served as an AAR): plays an animated image's frames with their durations and loop count, telling its listener each frame; it draws the first frame.
package com.facebook.fresco.animation.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.facebook.fresco.animation.backend.AnimationBackend;

public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final Bitmap mFrame;
    private final int[] mDurations;
    private final int mLoopCount;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private AnimationListener mListener;
    private boolean mRunning;
    private int mFrameNumber, mLoop;
    private final Runnable mNextFrame = this::nextFrame;

    public AnimatedDrawable2(Bitmap firstFrame, int[] frameDurations, int loopCount) {
        mFrame = firstFrame;
        mDurations = frameDurations;
        mLoopCount = loopCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public int getFrameCount() {
        return mDurations.length;
    }

    public AnimationBackend getAnimationBackend() {
        return new AnimationBackend() {
            @Override
            public int getFrameCount() {
                return mDurations.length;
            }

            @Override
            public int getFrameDurationMs(int frameNumber) {
                return mDurations[frameNumber];
            }
        };
    }

    /** How long one pass through the frames takes. */
    public long getLoopDurationMs() {
        long total = 0;
        for (int d : mDurations) total += d;
        return total;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    @Override
    public void start() {
        // A single frame still starts the animation here; Fresco's start returns early when the
        // backend has one frame or fewer.
        if (mRunning || mDurations.length == 0) return;
        mRunning = true;
        mFrameNumber = 0;
        mLoop = 0;
        if (mListener != null) mListener.onAnimationStart(this);
        showFrame();
    }

    private void showFrame() {
        invalidateSelf();
        if (mListener != null) mListener.onAnimationFrame(this, mFrameNumber);
        if (mRunning) scheduleSelf(mNextFrame, SystemClock.uptimeMillis() + mDurations[mFrameNumber]);
    }

    private void nextFrame() {
        if (!mRunning) return;
        if (++mFrameNumber >= mDurations.length) {
            mFrameNumber = 0;
            if (mLoopCount != 0 && ++mLoop >= mLoopCount) {
                mFrameNumber = mDurations.length - 1;
                stop();
                return;
            }
            if (mListener != null) mListener.onAnimationRepeat(this);
        }
        showFrame();
    }

    @Override
    public void stop() {
        if (!mRunning) return;
        mRunning = false;
        unscheduleSelf(mNextFrame);
        if (mListener != null) mListener.onAnimationStop(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
