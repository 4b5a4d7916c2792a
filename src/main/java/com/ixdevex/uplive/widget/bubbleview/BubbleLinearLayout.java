package com.ixdevex.uplive.widget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout drawn as a bubble with an arrow (hint popups); the fill may be a gradient.
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    final BubbleDrawable bubble = new BubbleDrawable(this);

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BubbleStyle getBubble() {
        return bubble;
    }

    public void setFillColor(int[] colors) {
        bubble.setFillColor(colors);
    }
}
