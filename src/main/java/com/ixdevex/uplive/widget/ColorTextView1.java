package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a PK list card (right side colour).
 */
public class ColorTextView1 extends AppCompatTextView {

    public ColorTextView1(Context context) {
        super(context);
    }

    public ColorTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
