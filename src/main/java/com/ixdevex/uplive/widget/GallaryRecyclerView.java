/*
 * Finds the centred item by measuring how far each attached child's midpoint lies from the view's
 * horizontal middle. It calls the listener after a scroll comes to rest, but only when that item
 * has changed. The scroll listener added in the constructor drives notifyCenter, and lastPosition
 * carries state between calls, so repeated idle events on the same item stay silent.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal picture strip (cover picker). When a scroll settles it tells the listener which item
 * sits at its centre.
 */
public class GallaryRecyclerView extends RecyclerView {

    public interface OnItemScrollChangeListener {
        void onChange(int position);
    }

    private OnItemScrollChangeListener onItemScrollChangeListener;
    /**
     * Starting at NO_POSITION means the first settled centre is reported, unless that centre is
     * itself NO_POSITION.
     */
    private int lastPosition = NO_POSITION;

    public GallaryRecyclerView(Context context) {
        // Passes null attrs so that the scroll listener in the two-argument constructor is always
        // installed.
        this(context, null);
    }

    public GallaryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCenter();
                }
            }
        });
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        this.onItemScrollChangeListener = listener;
    }

    /** Adapter position of the child nearest the centre, or NO_POSITION. */
    public int getCenterPosition() {
        int center = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: a width of 1000 gives center 500, and a child spanning 420 to 620 has
            // midpoint 520 and distance 20. With no attached children the loop never runs and
            // NO_POSITION is returned.
            int d = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            // Strict less-than keeps the earlier child when two are equally close.
            if (d < bestDistance) {
                bestDistance = d;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private void notifyCenter() {
        int position = getCenterPosition();
        // lastPosition is only updated when a listener is set, so a change that happens while no
        // listener is attached is reported once one is.
        if (position != lastPosition && onItemScrollChangeListener != null) {
            lastPosition = position;
            onItemScrollChangeListener.onChange(position);
        }
    }
}
