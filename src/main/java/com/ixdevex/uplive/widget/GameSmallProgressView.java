package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Small download progress of a game icon: a dimmed disc with a pie of the loaded part cleared.
 */
public class GameSmallProgressView extends GameProgressView {

    public GameSmallProgressView(Context context) {
        super(context);
    }

    public GameSmallProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading()) return;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawArc(rect, -90 + 360f * progress / 100, 360f * (100 - progress) / 100, true, maskPaint);
    }
}
