/*
 * Draws rising likes as a time-driven animation. addHeart stamps a new entry with its start time,
 * a random colour from COLORS and a random sway. onDraw turns each entry's elapsed time into a
 * fraction of RISE_MILLIS, and that fraction sets the heart's position and alpha. The hearts list
 * is the only state the two share. onDraw removes entries whose fraction reaches 1 and keeps
 * asking for frames while any remain, so the animation stops by itself.
 */
package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The likes rising from the like button: each addHeart() sends a coloured heart up the view on a
 * wavy path, fading out. Hidden (setShow(false)) it draws nothing.
 */
public class LiveHeartView extends View {

    private static final long RISE_MILLIS = 2500L;
    private static final int[] COLORS = {Color.rgb(0xFF, 0x4D, 0x6D), Color.rgb(0xFF, 0xB3, 0x00),
            Color.rgb(0x7C, 0x4D, 0xFF), Color.rgb(0x00, 0xC8, 0x96)};

    private final List<Heart> hearts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Random random = new Random();
    private boolean show = true;

    private static final class Heart {
        long start;
        int color;
        float sway;
    }

    public LiveHeartView(Context context) {
        super(context);
    }

    public LiveHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    public void addHeart() {
        Heart heart = new Heart();
        heart.start = System.currentTimeMillis();
        heart.color = COLORS[random.nextInt(COLORS.length)];
        // Range -1 to just under 1; it scales the side-to-side swing computed in onDraw, and its
        // sign picks which side comes first.
        heart.sway = (random.nextFloat() - 0.5f) * 2f;
        hearts.add(heart);
        invalidate();
    }

    public void clear() {
        hearts.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!show || hearts.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        float size = getWidth() / 4f;
        // Walks backwards so that remove(i) does not shift entries not yet visited.
        for (int i = hearts.size() - 1; i >= 0; i--) {
            Heart heart = hearts.get(i);
            float t = (now - heart.start) / (float) RISE_MILLIS;
            if (t >= 1f) {
                hearts.remove(i);
                continue;
            }
            // One full sine wave over the rise; with width 200 and sway 1, t 0.25 gives cx 100 +
            // 50 = 150.
            float cx = getWidth() / 2f + (float) Math.sin(t * Math.PI * 2) * heart.sway * getWidth() / 4f;
            // With height 800 and width 200 (so size 50), cy runs from 750 at t 0 to 375 at t 0.5
            // and 0 at t 1.
            float cy = getHeight() - size - t * (getHeight() - size);
            paint.setColor(heart.color);
            // Set after setColor, because setColor replaces the alpha with the colour's own.
            paint.setAlpha((int) (255 * (1f - t)));
            drawHeart(canvas, cx, cy, size / 2f);
        }
        if (!hearts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private void drawHeart(Canvas canvas, float cx, float cy, float r) {
        path.reset();
        path.moveTo(cx, cy + r);
        path.cubicTo(cx - 2 * r, cy - r / 2, cx - r / 2, cy - 1.5f * r, cx, cy - r / 2);
        path.cubicTo(cx + r / 2, cy - 1.5f * r, cx + 2 * r, cy - r / 2, cx, cy + r);
        canvas.drawPath(path, paint);
    }
}
