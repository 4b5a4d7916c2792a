/*
 * Both rings are drawn on every onDraw from the stored progress. The setters only change the
 * paints or the value and invalidate.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress (0..100): a background ring with the progress arc drawn clockwise from the top.
 */
public class CircleProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Both rings start 3dp wide, and setStroke keeps the two widths equal.
        setStroke((int) (3 * getResources().getDisplayMetrics().density));
        bgPaint.setColor(0x66FFFFFF);
        paint.setColor(0xFFFFFFFF);
    }

    public void setStroke(int width) {
        bgPaint.setStrokeWidth(width);
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setCircleBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress at once, without animating to it. */
    public void setProgressNoAni(float progress) {
        // Clamped to 0..100 and truncated, so 45.9 is stored as 45 and -5 as 0.
        this.progress = (int) Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the ring stays inside the padding. A view that
        // is not square draws an ellipse.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 sweeps 90 degrees, to
        // the right side.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
