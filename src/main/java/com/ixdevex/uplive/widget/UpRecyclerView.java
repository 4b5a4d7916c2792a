/*
 * RecyclerView with no added behaviour; the two constructors cover creation in code and inflation
 * from a layout file with attributes.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view.
 */
public class UpRecyclerView extends RecyclerView {

    public UpRecyclerView(Context context) {
        super(context);
    }

    public UpRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
