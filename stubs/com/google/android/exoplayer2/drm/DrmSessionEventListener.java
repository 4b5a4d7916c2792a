// Stand-in for ExoPlayer's DrmSessionEventListener (served as an AAR): hears DRM session events. Only the type
// of its dispatcher is named here (the player stand-in opens no DRM session, so no event is sent).
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    /** Hands DRM session events to the listeners added to it. */
    class EventDispatcher {
    }
}
