package com.ixdevex.game.base;

/** Where a match started from, on the game side; type is the code the live side maps it by. */
public enum PPGameMatchOrOpenLiveSourceType {
    /** Sitting down in the game failed: change room. */
    CLICK_MATCH_FROM_SEAT_FAILURE(5);

    private final int type;

    PPGameMatchOrOpenLiveSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
