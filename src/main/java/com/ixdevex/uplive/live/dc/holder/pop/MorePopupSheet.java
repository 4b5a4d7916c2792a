/*
 * Holds a popup window set from outside and reports whether it is showing; with none set,
 * isShowing returns false.
 */
package com.ixdevex.uplive.live.dc.holder.pop;

import android.widget.PopupWindow;

/**
 * The bottom bar's "more" popup.
 */
public class MorePopupSheet {
    private PopupWindow popupWindow;

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
