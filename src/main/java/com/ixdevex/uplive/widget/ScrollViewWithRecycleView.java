/*
 * A NestedScrollView with no behaviour of its own; both constructors only hand their arguments to
 * the parent class.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that holds a list (video detail).
 */
public class ScrollViewWithRecycleView extends NestedScrollView {

    public ScrollViewWithRecycleView(Context context) {
        super(context);
    }

    public ScrollViewWithRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
