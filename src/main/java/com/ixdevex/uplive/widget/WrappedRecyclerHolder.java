package com.ixdevex.uplive.widget;

import android.view.View;

/**
 * Holder of a row that only shows a fixed layout (footer, title, empty row): binding does nothing.
 */
public class WrappedRecyclerHolder extends RecyclerHolder<Object> {

    public WrappedRecyclerHolder(View itemView) {
        super(itemView);
    }
}
