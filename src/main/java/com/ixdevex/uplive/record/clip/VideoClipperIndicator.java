/*
 * Custom view that keeps a pixel range from start to end across its width and lets the user drag
 * either edge. onSizeChanged fits the range to the laid-out width, onTouchEvent picks and moves an
 * edge and reports through IndicatorCallback, and onDraw paints from the same start and end
 * fields. The first clamp in onSizeChanged already reads minWidth.
 */
package com.ixdevex.uplive.record.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim range over the frame strip: its two edges are dragged (never closer than minWidth);
 * the parts outside the range are dimmed. While dragging it reports the range's width
 * (updateDuration), and the range itself when the finger lifts (onClipRangeChanged), in pixels.
 */
public class VideoClipperIndicator extends View {

    public interface IndicatorCallback {
        /**
         * Receives end minus start, the range's current width in pixels, on every move.
         */
        void updateDuration(int end);

        void onClipRangeChanged(int start, int end);
    }

    /**
     * Which edge, if any, the current gesture moves.
     */
    private static final int NONE = 0, START = 1, END = 2;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorCallback callback;
    private int minWidth;
    private int start;
    /**
     * -1 marks the range as not yet sized; onSizeChanged replaces it with the width.
     */
    private int end = -1;
    private int dragging = NONE;

    public VideoClipperIndicator(Context context) {
        this(context, null);
    }

    public VideoClipperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(IndicatorCallback callback) {
        this.callback = callback;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // End goes to the full width on first layout, or when the view shrinks below it. For
        // example, w = 1000 and minWidth = 200 give end = 1000 and start at most 800.
        if (end < 0 || end > w) {
            end = w;
        }
        // Start is pulled back so the range keeps at least minWidth, but it never drops below 0.
        start = Math.min(start, Math.max(0, end - minWidth));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The edge nearer the finger is taken.
                dragging = Math.abs(x - start) <= Math.abs(x - end) ? START : END;
                // Returning true on down makes the view receive the move and up events of the same
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == START) {
                    // Start stays within 0 to end - minWidth. With end 1000 and minWidth 200, a
                    // finger at 900 leaves start at 800.
                    start = Math.max(0, Math.min(x, end - minWidth));
                } else if (dragging == END) {
                    // End stays within start + minWidth to the width, mirroring the start rule.
                    end = Math.min(getWidth(), Math.max(x, start + minWidth));
                }
                invalidate();
                if (callback != null) {
                    callback.updateDuration(end - start);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that took an edge reports the final range, in pixels, to the
                // callback.
                if (dragging != NONE && callback != null) {
                    callback.onClipRangeChanged(start, end);
                }
                dragging = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        canvas.drawRect(0, 0, start, h, dimPaint);
        canvas.drawRect(end, 0, getWidth(), h, dimPaint);
        // The white frame is inset by half its stroke, so the whole 4 dp line falls inside the
        // range instead of spilling over the dimmed parts.
        float half = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(start + half, half, end - half, h - half, framePaint);
    }
}
