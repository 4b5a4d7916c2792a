package com.solrilix.ppcamerarecord.glutils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/** Texture helpers of the camera renderer. */
public class GlUtils {

    /** A texture the camera's SurfaceTexture writes its frames into. */
    public static int createExternalTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        setParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        return textures[0];
    }

    /** Fills textures with new empty RGBA textures of the size, bound to the target. */
    public static void createTexture(int width, int height, int[] textures, int target) {
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int texture : textures) {
            setParameters(target, texture);
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(target, 0);
    }

    private static void setParameters(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
