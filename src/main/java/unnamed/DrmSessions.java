/*
 * Static helpers around ExoPlayer's DRM_UNSUPPORTED session manager; attachManager and
 * detachManager accept a manager but do nothing, and the static block only reads the constant.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessions {
    static {
        DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Deprecated
    public static DrmSessionManager getUnsupportedManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static void attachManager(DrmSessionManager sessionManager) {
    }

    public static void detachManager(DrmSessionManager sessionManager) {
    }
}
