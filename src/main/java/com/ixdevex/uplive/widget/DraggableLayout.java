/*
 * Tracks a drag by raw screen coordinates measured from the down event. onInterceptTouchEvent
 * records the start and lets children take touches until the finger moves past the touch slop. It
 * then claims the gesture, so onTouchEvent moves the frame. On release, a drag ends in snap and
 * anything else counts as a tap.
 */
package com.ixdevex.uplive.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame the user can drag around inside its parent (floating game icon, async-PK card). A tap
 * (no drag) runs the click listener and the gesture listener. With snap-to-edge set, a dropped
 * frame slides to the nearer side edge (SNAP_EDGE) or to the nearer side edge keeping inside
 * the parent's height (SNAP_EDGE_IN_BOUNDS).
 */
public class DraggableLayout extends FrameLayout {

    public static final int SNAP_NONE = 0;
    public static final int SNAP_EDGE = 1;
    public static final int SNAP_EDGE_IN_BOUNDS = 2;

    public interface GestureListener {
        void onTap();
    }

    /**
     * Distance in pixels a finger may move before the gesture counts as a drag.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private GestureListener gestureListener;
    private int snapToEdge = SNAP_NONE;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DraggableLayout(Context context) {
        super(context);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    public void setSnapToEdge(int snapToEdge) {
        this.snapToEdge = snapToEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            begin(ev);
            // Children still get the down event. Only a move past the slop is intercepted, after
            // which the rest of the gesture goes to onTouchEvent.
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && moved(ev);
    }

    private void begin(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean moved(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                begin(ev);
                // Returning true on down is what makes this view receive the move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, small moves keep tracking, so the frame does not stick after the
                // finger returns within the slop.
                if (dragging || moved(ev)) {
                    dragging = true;
                    View parent = (View) getParent();
                    // Raw coordinates are used because the view moves under the finger, and
                    // offsets in its own coordinates would shift with it.
                    float x = startX + ev.getRawX() - downRawX;
                    float y = startY + ev.getRawY() - downRawY;
                    if (parent != null) {
                        // Kept inside the parent: with a parent 1080 wide and a frame 200 wide, x
                        // stays in 0..880.
                        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    }
                    setX(x);
                    setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snap();
                } else {
                    if (gestureListener != null) {
                        gestureListener.onTap();
                    }
                    // A tap calls onTap and then the click listener. A drag calls neither.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps but never counts as a tap.
                if (dragging) snap();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void snap() {
        View parent = (View) getParent();
        if (snapToEdge == SNAP_NONE || parent == null) {
            return;
        }
        // The side is chosen by the frame's centre. A frame 200 wide at x 300 in a parent 1080
        // wide has its centre at 400 < 540, so it slides to 0.
        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        if (snapToEdge == SNAP_EDGE_IN_BOUNDS) {
            setY(Math.max(0, Math.min(getY(), parent.getHeight() - getHeight())));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getX(), target);
        // Slides over 200 ms. Only X animates, and Y is set at once.
        animator.setDuration(200);
        animator.addUpdateListener(a -> setX((Float) a.getAnimatedValue()));
        animator.start();
    }
}
