package com.ixdevex.uplive.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of a live room page (live_watch_item): stacks the stream, the co-host windows and the room's
 * layers on each other.
 */
public class RootLayout extends FrameLayout {

    public RootLayout(Context context) {
        super(context);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
