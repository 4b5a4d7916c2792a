/*
 * Keeps a progress value clamped to 0..100 and requests a redraw on every set. onDraw paints a
 * translucent rectangle from the top over the unloaded fraction, then writes the centred
 * percentage. The fields and loading() are protected so that subclasses can reuse the paints and
 * rectangle with their own drawing.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress over a game icon: the part still to load is dimmed from the top down, and the
 * percentage is written in the middle. At 0 or 100 nothing is drawn.
 */
public class GameProgressView extends View {

    protected final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF rect = new RectF();
    protected int progress;

    public GameProgressView(Context context) {
        this(context, null);
    }

    public GameProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled by display density, that is 12dp in pixels.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    protected boolean loading() {
        return progress > 0 && progress < 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading()) return;
        // The mask height is the unloaded share: with height 200 and progress 30 the bottom is 200
        // * 70 / 100 = 140.
        rect.set(0, 0, getWidth(), getHeight() * (100 - progress) / 100f);
        canvas.drawRect(rect, maskPaint);
        // Subtracting half of ascent plus descent centres the glyphs on the middle line instead of
        // putting the baseline there.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
