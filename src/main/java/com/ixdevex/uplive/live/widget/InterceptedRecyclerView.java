/*
 * Overrides only touch dispatch, setting the parents' intercept flag before the list handles each
 * event.
 */
package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A list inside a scrolling page that keeps its own drags from the parents while it is touched. */
public class InterceptedRecyclerView extends RecyclerView {

    public InterceptedRecyclerView(Context context) {
        super(context);
    }

    public InterceptedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // While a finger is down or moving, the parents are told not to take the gesture, so
            // drags stay with the list.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Up or cancel ends the gesture, so parents may intercept again; other actions leave
            // the flag unchanged.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
