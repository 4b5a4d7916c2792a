package com.ixdevex.uplive.widget.bubbleview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout drawn as a bubble with an arrow (hint popups); the fill may be a gradient.
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    final BubbleDrawable bubble = new BubbleDrawable();
    private final Rect pad = new Rect();

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(bubble);
        refresh();
    }

    private void refresh() {
        bubble.applyPadding(pad, Utils.dp2px(8));
        setPadding(pad.left, pad.top, pad.right, pad.bottom);
        invalidate();
    }

    public void setFillColor(int[] colors) {
        if (colors != null && colors.length > 0) {
            bubble.colors = colors;
            invalidate();
        }
    }

    /** Points the arrow at this many px from the bubble's start (set by the popup). */
    void setArrowTo(int position) {
        bubble.arrowTo = position;
        invalidate();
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
