/*
 * TextView that paints its own shutter graphic under its text, sized from the shorter side.
 * setState stores one of three states, mirrors recording into the selected flag and redraws.
 * onDraw only tells idle apart from the two recording states, which look the same.
 */
package com.ixdevex.uplive.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The recorder's shutter: a white ring around a red disc while idle (state 0); while recording the
 * ring widens and the disc turns into a red square, held (state 1, long press) or tapped (state 2).
 */
public class RecordStartButton extends TextView {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LONG_PRESS = 1;
    public static final int STATE_TAP = 2;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_IDLE;

    public RecordStartButton(Context context) {
        this(context, null);
    }

    public RecordStartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        corePaint.setColor(Color.rgb(0xF0, 0x3C, 0x3C));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Selected follows recording, so selector drawables or colours on the view switch with it.
        setSelected(state != STATE_IDLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        boolean recording = state != STATE_IDLE;
        // For size 200, the ring is 12 px idle and 24 px while recording.
        float ring = size * (recording ? 0.12f : 0.06f);
        ringPaint.setStrokeWidth(ring);
        // The radius is pulled in by half the stroke so the ring's outer edge touches the bounds;
        // idle at size 200 this is 100 - 6 = 94.
        canvas.drawCircle(cx, cy, size / 2f - ring / 2f, ringPaint);
        if (recording) {
            // Size 200 gives a 72 px square with a 12 px corner radius.
            float half = size * 0.18f;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(rect, half / 3f, half / 3f, corePaint);
        } else {
            // The disc leaves a gap inside the ring; idle at size 200 its radius is 100 - 24 = 76
            // px.
            canvas.drawCircle(cx, cy, size / 2f - ring * 2f, corePaint);
        }
        // The text is drawn last, on top of the graphic.
        super.onDraw(canvas);
    }
}
