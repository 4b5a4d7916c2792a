/*
 * attachTo adds a decoration that gives the list's first adapter row a top offset equal to this
 * header's height. It also adds a scroll listener that shifts the header up by the list's total
 * scroll offset. onSizeChanged recomputes the decorations whenever the height changes, so the gap
 * follows it.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header laid over the top of a list (attachTo): the list leaves room for it above its first row,
 * and the header moves up with the list as it scrolls.
 */
public class RecyclerViewHeader extends FrameLayout {

    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recycler) {
        this.recyclerView = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    // getHeight is read when offsets are computed and is 0 before this view is
                    // measured. The gap therefore appears only once onSizeChanged invalidates the
                    // decorations.
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the absolute scroll offset instead of summing dy, so the translation does
                // not drift. Scrolling 120 px down puts the header at -120.
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (recyclerView != null && h != oldh) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
