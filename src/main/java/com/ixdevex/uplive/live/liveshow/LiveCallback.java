package com.ixdevex.uplive.live.liveshow;

import android.content.Context;

import unnamed.PlayerController;

/** The live room's hint-flag store under the name the bottom bar holds it by; all of it is in PlayerController. */
public class LiveCallback extends PlayerController {
    public LiveCallback(Context context) {
        super(context);
    }
}
