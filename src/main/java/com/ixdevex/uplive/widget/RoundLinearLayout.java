/*
 * Clips the children's drawing to a rounded rectangle the size of the view, rebuilt on each draw
 * so it follows size changes; with no radius set, drawing is left unclipped.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout clipped to rounded corners; the radius is a dimen resource (setRectAdius).
 */
public class RoundLinearLayout extends LinearLayout {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The dimen is converted to pixels for the current screen, and invalidate redraws so the new
     * corners show at once.
     */
    public void setRectAdius(int dimenRes) {
        radius = getResources().getDimension(dimenRes);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping, so a layout that never had setRectAdius called
        // draws as a plain LinearLayout.
        if (radius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // Saving before clipPath and restoring afterwards keeps the clip to the children, so
            // drawing after dispatchDraw is not cut.
            canvas.save();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
