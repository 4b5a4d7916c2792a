package com.ixdevex.uplive.live.dc.holder.pop;

import android.content.DialogInterface;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import unnamed.BottomSheet;
import unnamed.LiveManager;

/**
 * Popup menu over the bottom bar's gift/menu icon; ids in getHiddenIds are left out of it.
 */
public class PopMenuHolder extends BottomSheet {
    private final Set<Integer> hiddenIds = new HashSet<>();
    private final View anchorView;
    private int[] location;
    private boolean showing;

    public PopMenuHolder(LiveManager manager, View anchorView, View parent, DialogInterface.OnClickListener listener) {
        super(manager, anchorView, parent, listener);
        this.anchorView = anchorView;
    }

    public Set<Integer> getHiddenIds() {
        return hiddenIds;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public void show() {
        showing = true;
        showPopup();
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
