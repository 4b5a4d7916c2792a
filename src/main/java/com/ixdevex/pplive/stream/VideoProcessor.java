package com.ixdevex.pplive.stream;

/**
 * The camera preview that hands processed textures to the stream, and its frame rate.
 */
public interface VideoProcessor {
    interface TextureListener {
        void onTextureProcessed(int texId, float[] mvpMat, int width, int height);
    }

    void setTextureListener(TextureListener listener);

    int getFps();
}
