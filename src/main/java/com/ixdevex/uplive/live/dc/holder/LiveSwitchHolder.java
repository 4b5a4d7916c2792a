package com.ixdevex.uplive.live.dc.holder;

/**
 * The bottom bar's switch state (LiveStateHolder under the name the margin code uses).
 */
public interface LiveSwitchHolder {
    /** Whether the switch panel is expanded. */
    boolean isExpanded();
}
