package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The async-PK card's floating container: the same draggable frame as the floating game icon's
 * (com.ixdevex.uplive.widget.DraggableLayout), under the name the PK holder imports.
 */
public class DraggableLayout extends com.ixdevex.uplive.widget.DraggableLayout {

    public DraggableLayout(Context context) {
        super(context);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
