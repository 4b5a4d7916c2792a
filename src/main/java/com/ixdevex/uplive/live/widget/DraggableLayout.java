package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating container the user can drag within its parent. A touch that does not move is a tap:
 * it goes to the child under it if that child takes it, else to the gesture listener, or to the click listener. After a drag it can snap to an edge:
 * 0 stays where dropped, 1 the left edge, 2 the nearer of left and right.
 */
public class DraggableLayout extends FrameLayout {

    public interface GestureListener {
        void onTap();
    }

    private final int touchSlop;
    private GestureListener gestureListener;
    private int snapToEdge;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DraggableLayout(Context context) {
        this(context, null);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setSnapToEdge(int snapToEdge) {
        this.snapToEdge = snapToEdge;
    }

    /** A drag is taken from the children; a tap stays with the child under it (e.g. a clickable avatar). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snap();
                } else if (gestureListener != null) {
                    gestureListener.onTap();
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent instanceof ViewGroup) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void snap() {
        View parent = (View) getParent();
        if (parent == null || snapToEdge == 0) {
            return;
        }
        float targetX = 0;
        if (snapToEdge == 2 && getX() + getWidth() / 2f > parent.getWidth() / 2f) {
            targetX = parent.getWidth() - getWidth();
        }
        animate().x(targetX).setDuration(200).start();
    }
}
