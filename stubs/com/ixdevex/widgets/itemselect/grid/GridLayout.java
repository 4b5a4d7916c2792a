// Stand-in for the maker's widgets module: lays its adapter's cells out in rows of equal columns.
package com.ixdevex.widgets.itemselect.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.widgets.itemselect.grid.adapter.BaseAdapter;

public class GridLayout extends ViewGroup {
    private int columns = 3;
    private BaseAdapter<?> viewAdapter;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(BaseAdapter<?> adapter) {
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.setOnChangedListener(this::rebuild);
        }
        rebuild();
    }

    /** Makes and binds one cell per item. */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int i = 0; i < viewAdapter.getCount(); i++) {
            View cell = viewAdapter.getView(getContext(), this, i);
            addView(cell);
            viewAdapter.onBindView(cell, i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * cellWidth;
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columns == columns - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
