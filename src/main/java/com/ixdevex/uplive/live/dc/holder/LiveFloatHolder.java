package com.ixdevex.uplive.live.dc.holder;

import android.view.View;

import unnamed.LiveManager;

/**
 * Floating window over the room; the bottom bar hides it while the keyboard or the bottom bar is
 * hidden and shows it again afterwards.
 */
public class LiveFloatHolder extends BaseLiveHolder {

    public LiveFloatHolder(LiveManager manager) {
        super(manager);
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
