package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.base.LiveRoomBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The live room's root layout and gesture layer. Every touch first goes to the listeners the
 * room's parts register (lower index first); the one that takes the press (onDown true) gets the
 * rest of that gesture and the parents (the room pager) no longer take it; the views below get it
 * only when a TouchListener took it (the game board it guards). Otherwise the views get the touch
 * as usual while taps, long presses, double taps and flings are reported to the listeners.
 */
public class LiveFrameLayout extends FrameLayout {

    /** A part that may take over a gesture started in its area (e.g. a game view). */
    public interface TouchListener {
        boolean onTap(float x, float y);

        boolean onScroll(@NonNull MotionEvent event);

        boolean onDown(@NonNull MotionEvent event);

        void onCancel();

        void onRelease();
    }

    /** Gestures over the whole room (tap on a room control, long press, fling). */
    public interface GestureListener {
        boolean onSingleTapUp(float x, float y);

        void onLongPress();

        boolean onFling(@NonNull MotionEvent e);

        void onScrollEnd();

        boolean onDown(@NonNull MotionEvent e);

        void onShowPress(@NonNull MotionEvent e);
    }

    /** A panel that can take touches while it is showing (shouldInterceptTouch). */
    public interface OnTouchHandler {
        boolean shouldInterceptTouch();

        boolean onTouchEvent(@NonNull MotionEvent ev);

        boolean onDown(@NonNull MotionEvent ev);

        void onTouchUp(@NonNull MotionEvent ev);

        /** A tap anywhere in the room; true when the handler took it (e.g. a tap outside its panel closes it). */
        default boolean onBlankClick(float x, float y) {
            return false;
        }
    }

    /** Told of every gesture while isTouchEnabled (seat panels). */
    public interface OnTouchEventListener {
        void onTouchUp();

        boolean onDoubleTap(@NonNull MotionEvent event);

        boolean isTouchEnabled();

        void onTouchCancel();

        boolean onDown(@NonNull MotionEvent event);

        void onLongPress(@NonNull MotionEvent event);

        /** A tap while enabled (a seat tap); true when taken. */
        default boolean onSingleTapUp(float x, float y) {
            return false;
        }
    }

    /** The room's animation layer: a press on a draggable animation takes the gesture. */
    public interface GestureCallback {
        boolean onDown(@NonNull MotionEvent e);

        boolean onMove(MotionEvent event);

        boolean onSingleTap(float x, float y);

        void onTouch(MotionEvent ev);
    }

    public interface OnLongPressListener {
        void onLongPress(@NonNull MotionEvent e);
    }

    private final Map<Integer, TouchListener> touchListeners = new TreeMap<>();
    private final Map<Integer, GestureListener> gestureListeners = new TreeMap<>();
    private final List<OnTouchHandler> touchHandlers = new ArrayList<>();
    private final List<OnTouchEventListener> touchEventListeners = new ArrayList<>();
    private GestureCallback animationHolder;
    private OnLongPressListener longPressListener;
    private View.OnTouchListener avatarTouchListener;
    private LiveRoomBase baseLiveDC;
    private boolean landscape;
    private final GestureDetector gestureDetector;

    /** What took the current gesture: a TouchListener, OnTouchHandler, GestureCallback or the avatar view. */
    private Object owner;
    private boolean scrolled;

    public LiveFrameLayout(Context context) {
        this(context, null);
    }

    public LiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (GestureListener l : gestureListeners.values()) {
                    l.onDown(e);
                }
                for (OnTouchEventListener l : touchEventListeners) {
                    if (l.isTouchEnabled()) {
                        l.onDown(e);
                    }
                }
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                for (GestureListener l : gestureListeners.values()) {
                    l.onShowPress(e);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchEventListener l : touchEventListeners) {
                    if (l.isTouchEnabled() && l.onDoubleTap(e)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                for (GestureListener l : gestureListeners.values()) {
                    l.onLongPress();
                }
                for (OnTouchEventListener l : touchEventListeners) {
                    if (l.isTouchEnabled()) {
                        l.onLongPress(e);
                    }
                }
                if (longPressListener != null) {
                    longPressListener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolled = true;
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                for (GestureListener l : gestureListeners.values()) {
                    if (l.onFling(e2)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** A tap: the first listener that takes it wins; the animation layer comes last. */
    private boolean onTap(float x, float y) {
        for (TouchListener l : touchListeners.values()) {
            if (l.onTap(x, y)) {
                return true;
            }
        }
        for (OnTouchHandler h : touchHandlers) {
            if (h.onBlankClick(x, y)) {
                return true;
            }
        }
        for (OnTouchEventListener l : touchEventListeners) {
            if (l.isTouchEnabled() && l.onSingleTapUp(x, y)) {
                return true;
            }
        }
        for (GestureListener l : gestureListeners.values()) {
            if (l.onSingleTapUp(x, y)) {
                return true;
            }
        }
        return animationHolder != null && animationHolder.onSingleTap(x, y);
    }

    private Object findOwner(MotionEvent ev) {
        if (avatarTouchListener != null && avatarTouchListener.onTouch(this, ev)) {
            return avatarTouchListener;
        }
        for (TouchListener l : touchListeners.values()) {
            if (l.onDown(ev)) {
                return l;
            }
        }
        for (OnTouchHandler h : touchHandlers) {
            if (h.shouldInterceptTouch() && h.onDown(ev)) {
                return h;
            }
        }
        if (animationHolder != null && animationHolder.onDown(ev)) {
            return animationHolder;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scrolled = false;
            owner = findOwner(ev);
            if (owner != null && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (animationHolder != null) {
            animationHolder.onTouch(ev);
        }
        gestureDetector.onTouchEvent(ev);
        boolean handled = owner != null ? deliverToOwner(ev, action) : super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchEventListener l : touchEventListeners) {
                if (action == MotionEvent.ACTION_UP) {
                    l.onTouchUp();
                } else {
                    l.onTouchCancel();
                }
            }
            if (scrolled) {
                for (GestureListener l : gestureListeners.values()) {
                    l.onScrollEnd();
                }
            }
            owner = null;
        }
        return handled || owner != null;
    }

    private boolean deliverToOwner(MotionEvent ev, int action) {
        if (owner instanceof View.OnTouchListener) {
            return action == MotionEvent.ACTION_DOWN || ((View.OnTouchListener) owner).onTouch(this, ev);
        }
        if (owner instanceof TouchListener) {
            TouchListener l = (TouchListener) owner;
            if (action == MotionEvent.ACTION_MOVE) {
                l.onScroll(ev);
            } else if (action == MotionEvent.ACTION_UP) {
                l.onRelease();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                l.onCancel();
            }
            // The part's own view below (e.g. the draw-guess board) still gets the touches.
            return super.dispatchTouchEvent(ev);
        } else if (owner instanceof OnTouchHandler) {
            OnTouchHandler h = (OnTouchHandler) owner;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                h.onTouchUp(ev);
            } else if (action != MotionEvent.ACTION_DOWN) {
                h.onTouchEvent(ev);
            }
        } else if (owner instanceof GestureCallback && action == MotionEvent.ACTION_MOVE) {
            ((GestureCallback) owner).onMove(ev);
        }
        return true;
    }

    public void addTouchListener(int index, TouchListener listener) {
        touchListeners.put(index, listener);
    }

    public void setGestureListener(int index, GestureListener listener) {
        gestureListeners.put(index, listener);
    }

    public void addTouchHandler(OnTouchHandler handler) {
        if (!touchHandlers.contains(handler)) {
            touchHandlers.add(handler);
        }
    }

    public void addTouchEventListener(OnTouchEventListener listener) {
        if (!touchEventListeners.contains(listener)) {
            touchEventListeners.add(listener);
        }
    }

    public void setAnimationHolder(GestureCallback animationHolder) {
        this.animationHolder = animationHolder;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        this.longPressListener = listener;
    }

    /** The avatar scene takes the touches it consumes (null when the avatar is gone). */
    public void setAvatarTouchListener(View.OnTouchListener listener) {
        this.avatarTouchListener = listener;
    }

    public void setBaseLiveDC(LiveRoomBase baseLiveDC) {
        this.baseLiveDC = baseLiveDC;
    }

    public LiveRoomBase getBaseLiveDC() {
        return baseLiveDC;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
