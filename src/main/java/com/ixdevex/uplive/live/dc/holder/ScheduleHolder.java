package com.ixdevex.uplive.live.dc.holder;

import android.view.View;

import unnamed.LiveManager;

/**
 * Live schedule panel opened from the bottom menu item TYPE_SCHEDULE.
 */
public class ScheduleHolder extends BaseLiveHolder {

    public ScheduleHolder(LiveManager manager) {
        super(manager);
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
