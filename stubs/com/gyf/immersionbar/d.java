// Stand-in for the ImmersionBar library's check class (served as an AAR), under the short name its caller (RecordPlaybackDC) uses.
package com.gyf.immersionbar;

import android.os.Build;

public final class d {
    private d() {
    }

    /** Whether the window can draw under a see-through status bar (Android 4.4 and up). */
    public static boolean q1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
