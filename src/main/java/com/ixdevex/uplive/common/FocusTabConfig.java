package com.ixdevex.uplive.common;

/**
 * Whether the home page shows the follow (focus) tab.
 */
public class FocusTabConfig {
    public static boolean isEnabled() {
        return BuildVariant.isFollowTabEnabled();
    }
}
