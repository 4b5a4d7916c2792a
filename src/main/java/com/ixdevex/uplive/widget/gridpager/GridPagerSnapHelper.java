package com.ixdevex.uplive.widget.gridpager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal grid scroll page by page: when a scroll settles, the list slides to the
 * nearest page edge (a page is row x column cells, one list width wide).
 */
public class GridPagerSnapHelper extends RecyclerView.OnScrollListener {

    private int row = 1;
    private int column = 1;
    private boolean snapping;

    public GridPagerSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    public int getPageSize() {
        return row * column;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (snapping) {
            snapping = false;
            return;
        }
        int width = recyclerView.getWidth();
        if (width <= 0) return;
        int offset = recyclerView.computeHorizontalScrollOffset();
        int target = Math.round(offset / (float) width) * width;
        if (target != offset) {
            snapping = true;
            recyclerView.smoothScrollBy(target - offset, 0);
        }
    }
}
