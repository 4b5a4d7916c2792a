/*
 * A text view whose BubbleDrawable background takes arrow settings through getBubble and its fill
 * through the two setFillColor overloads.
 */
package com.ixdevex.uplive.widget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hint text in a bubble with an arrow.
 */
public class BubbleTextView extends AppCompatTextView implements BubbleStyle {

    private final BubbleDrawable bubble = new BubbleDrawable(this);

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BubbleStyle getBubble() {
        return bubble;
    }

    /**
     * Gives a flat fill whose own alpha is scaled by the drawable alpha.
     */
    public void setFillColor(int color) {
        bubble.setFillColor(color);
    }

    /** A gradient fill through these colours. */
    public void setFillColor(int[] colors) {
        bubble.setFillColor(colors);
    }
}
