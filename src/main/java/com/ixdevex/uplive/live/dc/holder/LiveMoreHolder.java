package com.ixdevex.uplive.live.dc.holder;

import android.view.View;

import unnamed.LiveManager;

/**
 * "More" panel of the bottom bar.
 */
public class LiveMoreHolder extends BaseLiveHolder {

    public LiveMoreHolder(LiveManager manager) {
        super(manager);
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
