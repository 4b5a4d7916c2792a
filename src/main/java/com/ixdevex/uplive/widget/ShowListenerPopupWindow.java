/*
 * A PopupWindow that calls an optional show listener each time it is opened through showAtLocation
 * or the four-argument showAsDropDown.
 */
package com.ixdevex.uplive.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup that also tells a listener when it is shown (the popup queue starts its timing there).
 */
public class ShowListenerPopupWindow extends PopupWindow {

    public interface OnShowListener {
        void onShow();
    }

    private OnShowListener onShowListener;

    public ShowListenerPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
    }

    /**
     * The listener runs after the parent call, so the popup is already on screen when it is told.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    /**
     * Only this showAsDropDown form is overridden here to call the listener.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }
}
