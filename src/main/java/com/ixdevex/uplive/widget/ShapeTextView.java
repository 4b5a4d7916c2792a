/*
 * Gives the text a solid pill-shaped background; the colour comes from setBgColor.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text on a rounded (pill) background whose colour is set from code.
 */
public class ShapeTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius far larger than the view's height gives fully round ends at any usual text
        // size.
        shape.setCornerRadius(1000f);
    }

    public void setBgColor(int color) {
        shape.setColor(color);
        // The one drawable instance is recoloured and set again on each call.
        setBackground(shape);
    }
}
