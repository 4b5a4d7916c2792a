/*
 * Sweeps a translucent white gradient band across the children while a repeating animator drives
 * progress from 0 to 1. A progress of -1 means stopped, and the children are then drawn alone.
 * Starting always cancels any earlier animator first, and detaching stops it.
 */
package com.ixdevex.uplive.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that sweeps a band of light across its content while shimmering (the entry banners). */
public class ShimmerLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress = -1f;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // SRC_ATOP paints the band only where the children have already left pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /** Starts the shimmer. */
    public void startShimmerAnimation() {
        stopShimmerAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the shimmer. */
    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (progress < 0f || getWidth() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer makes SRC_ATOP blend with the children only, not with what lies
        // behind the layout.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float band = getWidth() / 3f;
        // The band starts fully off the left edge and ends off the right: with width 300 (band
        // 100), progress 0 gives x -100 and progress 1 gives x 300.
        float x = -band + (getWidth() + band) * progress;
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{Color.TRANSPARENT, Color.argb(120, 255, 255, 255), Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator so it no longer invalidates a detached view.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
