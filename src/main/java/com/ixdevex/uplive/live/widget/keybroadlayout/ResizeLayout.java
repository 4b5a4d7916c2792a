package com.ixdevex.uplive.live.widget.keybroadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that tells when the soft keyboard opens or closes by how its height changes: it
 * shrinking by more than the limit height means the keyboard opened (by that much), growing back
 * means it closed.
 */
public class ResizeLayout extends FrameLayout {

    /**
     * Hears the layout's height changes. Callers name the callbacks one of two ways; each pair
     * reaches the same handler.
     */
    public interface OnResizeListener {
        default void onSizeChanged(int h) {
            onHeightChanged(h);
        }

        default void onKeyboardOpen(int h) {
            onSoftPop(h);
        }

        default void onKeyboardClose(int h) {
            onSoftClose(h);
        }

        default void onHeightChanged(int height) {
        }

        default void onSoftPop(int height) {
        }

        default void onSoftClose(int visibleHeight) {
        }
    }

    private OnResizeListener listener;
    private int limitHeight = 100;
    private int maxHeight;
    private boolean keyboardOpen;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    /** The least height change, in px, that counts as the keyboard. */
    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
    }

    /** Forgets the heights seen so far, as after a rotation. */
    public void resetLayout() {
        maxHeight = 0;
        keyboardOpen = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h <= 0) {
            return;
        }
        maxHeight = Math.max(maxHeight, h);
        if (listener == null) {
            return;
        }
        listener.onSizeChanged(h);
        int covered = maxHeight - h;
        if (covered > limitHeight) {
            keyboardOpen = true;
            listener.onKeyboardOpen(covered);
        } else if (keyboardOpen) {
            keyboardOpen = false;
            listener.onKeyboardClose(h);
        }
    }
}
