/*
 * Swaps one DrmSession reference for another. The new session is acquired before the old one is
 * released, so a session shared by both roles never drops to zero references. Identical arguments
 * return at once without touching either session.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {
    public static void replaceSession(@Nullable DrmSession sessionToRelease, @Nullable DrmSession sessionToAcquire) {
        if (sessionToRelease == sessionToAcquire) {
            return;
        }
        if (sessionToAcquire != null) {
            sessionToAcquire.acquire(null);
        }
        if (sessionToRelease != null) {
            sessionToRelease.release(null);
        }
    }

    public static boolean isSessionReleased(DrmSession drmSession){
        return false;
    }

}
