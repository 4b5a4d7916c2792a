package com.ixdevex.uplive.live.liveshow;

import android.app.Activity;

/** The host room's controller as the bottom bar hands it out (LiveBottomHolder.getLiveController): the room's activity. */
public class LiveController {
    private final Activity activity;

    public LiveController(Activity activity) {
        this.activity = activity;
    }

    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }
}
