package com.ixdevex.game.utils;

/** The game entries that a user level may lock; value() keys the level stored for each. */
public enum EnterGameLevelType {
    MATCH(1),
    RACE(2),
    FRIEND(3),
    VIP(4),
    LIVE(5);

    private final int value;

    EnterGameLevelType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
