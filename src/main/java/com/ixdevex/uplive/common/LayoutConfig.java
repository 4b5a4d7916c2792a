package com.ixdevex.uplive.common;

/** Layout choices of this build. */
public class LayoutConfig {
    /** Room notices sit at the bottom (the Ludo build). */
    public static boolean useBottomPlacement() {
        return BuildVariant.isLudo();
    }
}
