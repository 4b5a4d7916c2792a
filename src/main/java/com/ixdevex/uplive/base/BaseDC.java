package com.ixdevex.uplive.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import unnamed.GameDelegate;
import unnamed.LiveManager;

/**
 * The display controller under its other name: a PageDisplayController, the GameDelegate its managers name.
 */
public class BaseDC extends GameDelegate {
    public BaseDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }

    /** Its page is finishing (the activity calls this from finish): a page lets go of what it set up. */
    public void onFinish() {
    }

    /** Its page's window gained (true) or lost focus. */
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
