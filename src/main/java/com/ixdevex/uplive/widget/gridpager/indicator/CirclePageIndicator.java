/*
 * Stays idle until setRecyclerView is called, after which it redraws on every scroll of that list.
 * Each draw recomputes the page count from the item count and the current page from the scroll
 * offset, then lays out a centred row of dots.
 */
package com.ixdevex.uplive.widget.gridpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots of a paged horizontal grid: one dot a page (items / (span x pageColumn)), the current
 * page (from the list's scroll offset) filled.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int pageColumn = 1;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
    }

    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
        invalidate();
    }

    /**
     * Ceiling division by the page size: span 2 and pageColumn 4 give pages of 8, so 17 items make
     * (17 + 7) / 8 = 3 pages. A layout manager that is not a GridLayoutManager counts as span 1.
     */
    int pageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) return 0;
        int span = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() : 1;
        int pageSize = span * pageColumn;
        return (recyclerView.getAdapter().getItemCount() + pageSize - 1) / pageSize;
    }

    /**
     * The offset is rounded to whole list widths, so a width of 1080 and an offset of 1700 (1.57)
     * show page 2 as current.
     */
    int currentPage() {
        int width = recyclerView == null ? 0 : recyclerView.getWidth();
        return width <= 0 ? 0 : Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pages = pageCount();
        // With no pages or only one, no dots are drawn.
        if (pages < 2) return;
        // Radius is 3dp, capped at half the view height; dot centres sit 4 radii apart, and start
        // centres the row horizontally.
        float r = Math.min(getHeight() / 2f, 3 * getResources().getDisplayMetrics().density);
        float gap = r * 4;
        float start = (getWidth() - gap * (pages - 1)) / 2;
        int current = currentPage();
        for (int i = 0; i < pages; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, r, paint);
        }
    }
}
