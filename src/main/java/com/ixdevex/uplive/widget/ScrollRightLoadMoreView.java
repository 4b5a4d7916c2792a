package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame at the right end of a horizontal list that loads more.
 */
public class ScrollRightLoadMoreView extends FrameLayout {

    public ScrollRightLoadMoreView(Context context) {
        super(context);
    }

    public ScrollRightLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
