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

/**
 * Background of the bubble views: a rounded box with a triangle arrow on one side, filled with one
 * colour or a horizontal gradient.
 */
class BubbleDrawable extends Drawable {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    BubbleStyle.ArrowDirection direction = BubbleStyle.ArrowDirection.None;
    BubbleStyle.ArrowPosPolicy policy = BubbleStyle.ArrowPosPolicy.SelfCenter;
    int arrowDelta;
    /** Arrow position along its edge (px from the start) given by an anchor; -1 when none. */
    int arrowTo = -1;
    float cornerRadius = Utils.dp2px(4);
    int arrowSize = Utils.dp2px(6);
    int[] colors = {0xCC000000};
    private final Path path = new Path();
    private final RectF box = new RectF();

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        box.set(b);
        switch (direction) {
            case Up: box.top += arrowSize; break;
            case Down: box.bottom -= arrowSize; break;
            case Left: box.left += arrowSize; break;
            case Right: box.right -= arrowSize; break;
            default: break;
        }
        if (colors.length > 1) {
            paint.setShader(new LinearGradient(box.left, 0, box.right, 0, colors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(colors[0]);
        }
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        boolean vertical = direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down;
        if (direction != BubbleStyle.ArrowDirection.None) {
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

    /** Padding the content needs so it stays off the arrow. */
    void applyPadding(Rect out, int base) {
        out.set(base, base, base, base);
        switch (direction) {
            case Up: out.top += arrowSize; break;
            case Down: out.bottom += arrowSize; break;
            case Left: out.left += arrowSize; break;
            case Right: out.right += arrowSize; break;
            default: break;
        }
    }

    @Override
    public void setAlpha(int alpha) {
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
