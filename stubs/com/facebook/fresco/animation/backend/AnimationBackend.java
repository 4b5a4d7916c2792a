// Stand-in for Fresco's AnimationBackend (served as an AAR): the frames of an animation.
package com.facebook.fresco.animation.backend;

public interface AnimationBackend {
    int getFrameCount();

    int getFrameDurationMs(int frameNumber);
}
