// Stand-in for ExoPlayer's DrmSession (served as an AAR): a reference-counted DRM session; each acquire is
// matched by a release, and the event dispatcher (may be null) is told of both.
package com.google.android.exoplayer2.drm;

public interface DrmSession {
    void acquire(DrmSessionEventListener.EventDispatcher eventDispatcher);

    void release(DrmSessionEventListener.EventDispatcher eventDispatcher);
}
