package com.ixdevex.uplive.floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.uplive.live.chatroom.ChatRoomManager;

import unnamed.ChatRoomListener;

/**
 * Small window that keeps a left live room playing over other screens. The user drags it up and
 * down (between 0 and yMax) and it settles at the nearer side; a tap opens the room again.
 * Subclasses fill it for the room's mode (changePlayType) and give its size.
 */
public abstract class BaseUpFloatView extends FrameLayout {

    protected ChatRoomListener crListener;
    /** Lowest top position (above the bottom bar). */
    protected int yMax = Integer.MAX_VALUE;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;
    private boolean removing;

    public BaseUpFloatView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Fills the window with the holder of the room's mode. */
    public abstract void changePlayType();

    public abstract int getFloatWindowHeight();

    public abstract int getFloatWindowWidth();

    /** Sets the window up; subclasses start listening to the chat room here. */
    public void initView() {
        changePlayType();
    }

    /** Stops listening to the chat room and leaves the screen. */
    public void destroy() {
        if (crListener != null) {
            ChatRoomManager.getInstance().removeChatRoomListener(crListener);
        }
        removeFloatView();
    }

    /** Takes the window off the screen it is shown on (once: the removal's detach calls back here). */
    public void removeFloatView() {
        if (!removing && getParent() instanceof ViewGroup) {
            removing = true;
            ((ViewGroup) getParent()).removeView(this);
            removing = false;
        }
    }

    /** Puts the window on the activity's screen at its bottom end. */
    public void attachTo(Activity activity) {
        removeFloatView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        int w = getFloatWindowWidth() > 0 ? getFloatWindowWidth() : LayoutParams.WRAP_CONTENT;
        int h = getFloatWindowHeight() > 0 ? getFloatWindowHeight() : LayoutParams.WRAP_CONTENT;
        content.addView(this, new FrameLayout.LayoutParams(w, h));
        post(() -> {
            setX(content.getWidth() - getWidth());
            setY(Math.max(0, Math.min(yMax, content.getHeight() - getHeight())));
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            down(ev);
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && moved(ev);
    }

    private void down(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean moved(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || moved(ev)) {
                    dragging = true;
                    setX(startX + ev.getRawX() - downX);
                    setY(Math.max(0, Math.min(yMax, startY + ev.getRawY() - downY)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        animate().x(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
