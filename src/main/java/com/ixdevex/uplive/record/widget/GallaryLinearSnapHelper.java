/*
 * Scroll listener that, each time the list stops, scrolls it by the offset of the child whose
 * centre lies nearest the list's centre, so that child ends up centred.
 */
package com.ixdevex.uplive.record.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Centres the cover gallery's nearest item once a horizontal scroll comes to rest. */
public class GallaryLinearSnapHelper extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again would register the listener twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int dx = distanceToCenter(recyclerView);
        // The smooth scroll ends idle again with an offset of 0, which stops the loop.
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    /** How far the child closest to the middle lies from it (0 without children). */
    static int distanceToCenter(RecyclerView recyclerView) {
        // Midpoint between the paddings; paddings of 20 and 20 on a 1000 px list give 500.
        int center = (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2;
        int best = 0;
        int bestAbs = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // A child spanning 300 to 500 has its centre at 400, so the distance is -100, and
            // scrolling by -100 moves it to 500. On a tie the first child is kept, since only a
            // strictly smaller distance wins.
            int distance = (child.getLeft() + child.getRight()) / 2 - center;
            if (Math.abs(distance) < bestAbs) {
                bestAbs = Math.abs(distance);
                best = distance;
            }
        }
        return best;
    }
}
