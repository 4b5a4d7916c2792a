/*
 * Adds no behaviour to LinearLayout: both constructors only pass their arguments up, so layout and
 * children are handled by LinearLayout itself.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Family badge row beside a user name.
 */
public class FamilyMetal extends LinearLayout {

    public FamilyMetal(Context context) {
        super(context);
    }

    public FamilyMetal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
