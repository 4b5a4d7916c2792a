package com.ixdevex.uplive.live.base;

import unnamed.Logger;

/** Log of gift animation players: each failure with the player that reported it. */
public final class GiftAnimLog {
    private static final String TAG = "gift_anim";

    private GiftAnimLog() {
    }

    public static void onException(String player, Throwable error) {
        Logger.e(TAG, player + " failed: " + (error == null ? "unknown" : error.toString()));
    }
}
