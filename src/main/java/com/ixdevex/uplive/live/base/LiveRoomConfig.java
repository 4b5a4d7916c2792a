package com.ixdevex.uplive.live.base;

/**
 * Room-wide settings the bottom bar reads and writes.
 */
public class LiveRoomConfig {
    /** Label asked for with UserLabelList (manager message 2026) for the room-control setting. */
    public static final String FIELD_CONTROL_LABEL = "control";
    /** Whether swiping to another room is allowed; set from the scroll-lock menu item. */
    public static boolean canScrollRoom = true;

    private LiveRoomConfig() {
    }
}
