/*
 * While running, draws RIPPLES concentric white circles, each growing from zero to half the
 * smaller side and fading out over DURATION ms, staggered by a third of the period. The animation
 * drives itself: each onDraw schedules another redraw after 30 ms, and once stopRippleAnimation
 * clears the flag the next draw schedules no more. Calling start again resets the phase.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Ripples that spread from the centre behind the children (gesture hints).
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLES = 3;
    private static final long DURATION = 1500L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default, and this turns it back on.
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
    }

    public boolean isRippleAnimationRunning() {
        return running;
    }

    public void startRippleAnimation() {
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopRippleAnimation() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RIPPLES; i++) {
            // The phase f runs from 0 to 1. Example: at elapsed 700 ms ripple 1 gets (700 + 500) %
            // 1500 / 1500 = 0.8.
            float f = ((elapsed + i * DURATION / RIPPLES) % DURATION) / (float) DURATION;
            // Alpha falls from 160 as the ripple starts to 0 at full size. It is set before each
            // circle because the paint is shared.
            paint.setAlpha((int) (160 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
        postInvalidateDelayed(30);
    }
}
