package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Horizontal row of avatars that overlap: each child after the first is pulled back by a third of
 * its width, and earlier children are drawn on top.
 */
public class StackedLinearLayout extends LinearLayout {

    public StackedLinearLayout(Context context) {
        this(context, null);
    }

    public StackedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            MarginLayoutParams lp = params instanceof MarginLayoutParams ? (MarginLayoutParams) params : new LayoutParams(params);
            int w = lp.width > 0 ? lp.width : (int) (24 * getResources().getDisplayMetrics().density);
            lp.setMarginStart(-w / 3);
            params = lp;
        }
        super.addView(child, index, params);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }
}
