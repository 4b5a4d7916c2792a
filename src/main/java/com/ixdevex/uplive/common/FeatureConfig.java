package com.ixdevex.uplive.common;

/** Feature switches of this build. */
public class FeatureConfig {
    /** Domino matching on the social page (a Ludo-build game). */
    public static boolean isDominoMatchEnabled() {
        return BuildVariant.isLudo();
    }
}
