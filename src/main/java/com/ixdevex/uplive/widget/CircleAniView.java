/*
 * Animates by redrawing rather than with animators. startAnimation records a start time and posts
 * ticker, which invalidates and reposts every refreshTime ms while playing. onDraw works out each
 * circle's radius and alpha from the time elapsed since start. Detaching drops the pending tick,
 * and attaching again reposts it if still playing. stopAnimation clears the flag and redraws once
 * so the circles disappear.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speaking animation: circles that spread out from the start radius and fade, one started every
 * circleSpaceTime ms, redrawn every refreshTime ms.
 */
public class CircleAniView extends View {

    public enum ShowType { FILL, STROKE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount = 3;
    private int refreshTime = 30;
    private int circleSpaceTime = 400;
    private boolean maxRadiusByCircleCount;
    private int startRadius;
    private int color = 0xFFFFFFFF;
    private ShowType showType = ShowType.FILL;
    private boolean playing;
    private long startTime;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                invalidate();
                postDelayed(this, refreshTime);
            }
        }
    };

    public CircleAniView(Context context) {
        super(context);
    }

    public CircleAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        // The setters clamp to at least 1 circle, 10 ms between frames and 1 ms between circles.
        this.circleCount = Math.max(1, circleCount);
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = Math.max(10, refreshTime);
    }

    public int getCircleSpaceTime() {
        return circleSpaceTime;
    }

    public void setCircleSpaceTime(int circleSpaceTime) {
        this.circleSpaceTime = Math.max(1, circleSpaceTime);
    }

    /** When set, a circle lives circleCount spaces, so at most circleCount circles show. */
    public void setMaxRadiusByCircleCount(boolean value) {
        this.maxRadiusByCircleCount = value;
    }

    public void setStartRadius(int startRadius) {
        this.startRadius = startRadius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startAnimation() {
        // A second start is ignored, so a running animation does not jump back to its first frame.
        if (playing) return;
        playing = true;
        startTime = System.currentTimeMillis();
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stopAnimation() {
        playing = false;
        removeCallbacks(ticker);
        invalidate();
    }

    public void release() {
        stopAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removed the ticker, so a view still playing resumes here.
        if (playing) {
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!playing) return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // A view too small for the start radius draws nothing.
        if (maxRadius <= startRadius) return;
        // A circle's lifetime in ms. Without the flag it is one spacing longer, which leaves a
        // pause in each cycle before the first circle starts again.
        long life = (long) circleSpaceTime * (maxRadiusByCircleCount ? circleCount : circleCount + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        paint.setStyle(showType == ShowType.STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        for (int i = 0; i < circleCount; i++) {
            long age = elapsed - (long) i * circleSpaceTime;
            if (age < 0) continue;
            // Circle i starts i spacings late and repeats every lifetime, and f is how far through
            // its lifetime it is. With 3 circles, 400 ms spacing and no flag, life is 1600 ms, and
            // at 1000 ms the circles are at f 0.625, 0.375 and 0.125.
            float f = (age % life) / (float) life;
            float r = startRadius + (maxRadius - startRadius) * f;
            paint.setColor(color);
            // Alpha fades from the colour's own alpha down to 0 as the circle grows. The setColor
            // just before restores the RGB, and this then overwrites the alpha.
            paint.setAlpha((int) (((color >>> 24) & 0xFF) * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
    }
}
