package com.ixdevex.uplive.widget.bubbleview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hint text in a bubble with an arrow.
 */
public class BubbleTextView extends AppCompatTextView implements BubbleStyle {

    private final BubbleDrawable bubble = new BubbleDrawable();
    private final Rect pad = new Rect();

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(bubble);
        refresh();
    }

    private void refresh() {
        bubble.applyPadding(pad, Utils.dp2px(8));
        setPadding(pad.left, pad.top, pad.right, pad.bottom);
        invalidate();
    }

    public void setFillColor(int color) {
        bubble.colors = new int[]{color};
        invalidate();
    }

    /** A gradient fill through these colours. */
    public void setFillColor(int[] colors) {
        if (colors != null && colors.length > 0) {
            bubble.colors = colors;
            invalidate();
        }
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        bubble.direction = direction;
        refresh();
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {
        bubble.policy = policy;
        invalidate();
    }

    @Override
    public void setArrowPosDelta(int delta) {
        bubble.arrowDelta = delta;
        invalidate();
    }

    @Override
    public void setCornerRadius(float radius) {
        bubble.cornerRadius = radius;
        invalidate();
    }
}
