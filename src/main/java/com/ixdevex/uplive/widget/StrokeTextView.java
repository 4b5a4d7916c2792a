/*
 * Draws the text twice per frame, once as a white outline and then in the view's own text colour
 * over it.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn with an outline: the stroke is drawn first, then the fill on top.
 */
public class StrokeTextView extends AppCompatTextView {

    private int strokeColor = Color.WHITE;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The outline is 2 dp converted to pixels, for example 2 × 3.0 = 6 px on a screen with
        // density 3.0.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill colour is read before setTextColor replaces it with the stroke colour, so the
        // second pass can restore it.
        int fill = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Resetting the style and stroke width means the second pass draws solid glyphs of the
        // normal width.
        paint.setStrokeWidth(0);
        setTextColor(fill);
        super.onDraw(canvas);
    }
}
