package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tap hint's rippling background: the same view as com.ixdevex.uplive.widget.RippleBackground,
 * under the name the gesture hint casts to (both hints inflate the same layout).
 */
public class RippleBackground extends com.ixdevex.uplive.widget.RippleBackground {

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
