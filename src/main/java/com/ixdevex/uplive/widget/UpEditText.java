/*
 * Plain AppCompat text field with no behaviour of its own; both constructors only pass their
 * arguments on, so it works from code and from layout XML.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text input field.
 */
public class UpEditText extends AppCompatEditText {

    public UpEditText(Context context) {
        super(context);
    }

    public UpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
