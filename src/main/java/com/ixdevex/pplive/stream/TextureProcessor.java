package com.ixdevex.pplive.stream;

/**
 * Takes camera textures (with their GL context) from an avatar or beauty renderer.
 */
public interface TextureProcessor {
    void processTexture(Object eglContext, int textureId, int width, int height);

    void setFrameCallbackEnable(boolean enable);
}
