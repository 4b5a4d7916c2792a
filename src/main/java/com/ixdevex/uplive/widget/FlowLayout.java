package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flowing row of buttons (debug game panel): children wrap onto new lines.
 */
public class FlowLayout extends AutoNewLineLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
