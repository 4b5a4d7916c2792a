// Stand-in for ExoPlayer's DrmSessionManager (served as an AAR): hands out DRM sessions. The player stand-in
// plays no protected content, so the one manager here is the one that supports no DRM.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
    /** A manager that supports no DRM scheme. */
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {
    };
}
