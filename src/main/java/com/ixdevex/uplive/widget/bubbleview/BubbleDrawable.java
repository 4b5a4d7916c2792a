/*
 * Draws the background of the view it is built with and sets itself as that view's background. The
 * setters store the arrow side, the position policy, the offset, the corner radius and the fill,
 * then invalidate. Each draw call rebuilds one path from these values: a rounded box inset on the
 * arrow side, plus a triangle that reaches the bounds edge. setArrowDirection also pads the view
 * so its content stays inside the box. The popup calls setArrowTo so a TargetCenter arrow lines up
 * with its anchor.
 */
package com.ixdevex.uplive.widget.bubbleview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Background of the bubble views: a rounded box with a triangle arrow on one side, filled with one
 * colour or a horizontal gradient. It takes the bubble settings of its view.
 */
class BubbleDrawable extends Drawable implements BubbleStyle {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    BubbleStyle.ArrowDirection direction = BubbleStyle.ArrowDirection.None;
    BubbleStyle.ArrowPosPolicy policy = BubbleStyle.ArrowPosPolicy.SelfCenter;
    /**
     * Offset in px added to the policy's position; SelfEnd subtracts it, so a positive value moves
     * a SelfEnd arrow toward the start and the other policies toward the end.
     */
    int arrowDelta;
    /** Arrow position along its edge (px from the start) given by an anchor; -1 when none. */
    int arrowTo = -1;
    float cornerRadius = Utils.dp2px(4);
    int arrowSize = Utils.dp2px(6);
    int[] colors = {0xCC000000};
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final Rect pad = new Rect();
    private final View view;

    /** Becomes the view's background; the view is padded so its content stays off the arrow. */
    BubbleDrawable(View view) {
        this.view = view;
        view.setBackground(this);
        setArrowDirection(direction);
    }

    @Override
    public BubbleStyle getBubble() {
        return this;
    }

    /** One colour, or a gradient through these colours; none keeps the fill. */
    void setFillColor(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidateSelf();
        }
    }

    /** Points the arrow at this many px from the bubble's start (set by the popup). */
    void setArrowTo(int position) {
        arrowTo = position;
        invalidateSelf();
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        this.direction = direction;
        // Padding is 8dp on each side plus arrowSize on the arrow side, which matches the strip
        // that draw leaves for the arrow. At density 2 with an Up arrow this is 16px on three
        // sides and 28px on top.
        int base = Utils.dp2px(8);
        pad.set(base, base, base, base);
        switch (direction) {
            case Up: pad.top += arrowSize; break;
            case Down: pad.bottom += arrowSize; break;
            case Left: pad.left += arrowSize; break;
            case Right: pad.right += arrowSize; break;
            default: break;
        }
        view.setPadding(pad.left, pad.top, pad.right, pad.bottom);
        invalidateSelf();
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {
        this.policy = policy;
        invalidateSelf();
    }

    @Override
    public void setArrowPosDelta(int delta) {
        arrowDelta = delta;
        invalidateSelf();
    }

    @Override
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The box is the bounds minus arrowSize on the arrow side. That strip holds the triangle,
        // whose tip touches the bounds edge and whose base is 2 x arrowSize wide.
        box.set(b);
        switch (direction) {
            case Up: box.top += arrowSize; break;
            case Down: box.bottom -= arrowSize; break;
            case Left: box.left += arrowSize; break;
            case Right: box.right -= arrowSize; break;
            default: break;
        }
        // With several colours the fill is a left-to-right gradient across the box, clamped past
        // its ends, and the drawable alpha is applied to the whole paint.
        if (colors.length > 1) {
            paint.setShader(new LinearGradient(box.left, 0, box.right, 0, colors, null, Shader.TileMode.CLAMP));
            paint.setAlpha(alpha);
        } else {
            paint.setShader(null);
            paint.setColor(colors[0]);
            // With one colour, that colour's own alpha is scaled by the drawable alpha: an alpha
            // byte of 0xCC (204) at drawable alpha 128 gives 204 x 128 / 255 = 102.
            paint.setAlpha((colors[0] >>> 24) * alpha / 255);
        }
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        boolean vertical = direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down;
        if (direction != BubbleStyle.ArrowDirection.None) {
            // An Up or Down arrow slides along the box width, and a Left or Right arrow along its
            // height; position returns its centre measured from the box start.
            float len = vertical ? box.width() : box.height();
            float pos = position(len);
            if (vertical) {
                float x = box.left + pos;
                float y = direction == BubbleStyle.ArrowDirection.Up ? box.top : box.bottom;
                float tip = direction == BubbleStyle.ArrowDirection.Up ? b.top : b.bottom;
                path.moveTo(x - arrowSize, y);
                path.lineTo(x, tip);
                path.lineTo(x + arrowSize, y);
            } else {
                float y = box.top + pos;
                float x = direction == BubbleStyle.ArrowDirection.Left ? box.left : box.right;
                float tip = direction == BubbleStyle.ArrowDirection.Left ? b.left : b.right;
                path.moveTo(x, y - arrowSize);
                path.lineTo(tip, y);
                path.lineTo(x, y + arrowSize);
            }
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Returns the arrow centre on an edge of length len, clamped to [min, len - min] with min =
     * cornerRadius + arrowSize so the base stays off the corners. TargetCenter without an arrowTo
     * falls back to centring. With an 8px radius, a 12px arrow and len 200, SelfCenter gives 100,
     * SelfEnd gives 180, and an arrowTo of 5 is raised to 20. If len < 2 x min, the result is min.
     */
    private float position(float len) {
        float min = cornerRadius + arrowSize;
        float p;
        if (policy == BubbleStyle.ArrowPosPolicy.TargetCenter && arrowTo >= 0) {
            p = arrowTo;
        } else if (policy == BubbleStyle.ArrowPosPolicy.SelfBegin) {
            p = min + arrowDelta;
        } else if (policy == BubbleStyle.ArrowPosPolicy.SelfEnd) {
            p = len - min - arrowDelta;
        } else {
            p = len / 2 + arrowDelta;
        }
        return Math.max(min, Math.min(len - min, p));
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
