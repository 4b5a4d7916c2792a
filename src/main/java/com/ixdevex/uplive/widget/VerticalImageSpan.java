/*
 * Centres an image span on the line's text. getSize widens the line's font metrics around the
 * text's vertical centre so the drawable fits, and draw places the drawable midway between the
 * line's top and bottom.
 */
package com.ixdevex.uplive.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line instead of on its baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.height();
            // Centre relative to the baseline, where ascent is negative: ascent -40 and descent 10
            // give height 50 and centre -15, so a 60-pixel drawable sets ascent -45 and descent
            // 15.
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = center - drHeight / 2;
            fm.top = fm.ascent;
            fm.descent = center + drHeight / 2;
            fm.bottom = fm.descent;
        }
        // The width reported is the bounds' right edge, which equals the drawable width only when
        // its bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and drawable height 40 shift the drawable down by 10.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
