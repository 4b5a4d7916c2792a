package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of page dots under an auto-playing picture pager.
 */
public class AutoPlayIndicatorView extends LinearLayout {

    public AutoPlayIndicatorView(Context context) {
        super(context);
    }

    public AutoPlayIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
