package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint layout that remembers the visibility of its window, so list rows can stop work while hidden.
 */
public class UpConstrainsLayout extends ConstraintLayout {

    public UpConstrainsLayout(Context context) {
        super(context);
    }

    public UpConstrainsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int windowVisibilityStatus = VISIBLE;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibilityStatus = visibility;
    }

    public int getWindowVisibilityStatus() {
        return windowVisibilityStatus;
    }
}
