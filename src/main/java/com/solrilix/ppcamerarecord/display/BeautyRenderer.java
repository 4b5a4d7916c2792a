package com.solrilix.ppcamerarecord.display;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.solrilix.ppcamerarecord.gles.Texture2dProgram;
import com.solrilix.ppcamerarecord.gles.TextureDrawer;

import java.nio.ByteBuffer;

/**
 * The display's frame pass: draws the camera texture, turned to the camera's orientation, into the
 * frame texture of its framebuffer (the texture the encoder records), draws a texture to the view
 * and reads a texture's pixels for snapshots. Beauty effects come from the beauty SDK, which the
 * app does not ship here, so frames pass through unchanged.
 */
public class BeautyRenderer {
    private TextureDrawer cameraDrawer;
    private TextureDrawer outputDrawer;
    private int framebuffer = -1;
    private int frameTexture = -1;
    private int frameWidth;
    private int frameHeight;
    private int viewWidth;
    private int viewHeight;
    private int orientation;
    private boolean flipX;
    private boolean flipY;

    public void setSize(int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        resize(frameWidth, frameHeight);
    }

    public void resize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void setOrientation(int orientation, boolean flipX, boolean flipY) {
        this.orientation = orientation;
        this.flipX = flipX;
        this.flipY = flipY;
        if (cameraDrawer != null) {
            cameraDrawer.setOrientation(orientation, flipX, flipY);
        }
    }

    /** Makes the texture the framebuffer's color target: processFrame draws into it. */
    public void bindFramebuffer(int texture, int framebuffer, int width, int height) {
        this.framebuffer = framebuffer;
        this.frameTexture = texture;
        resize(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Draws the camera frame into the frame texture and returns that texture's id. */
    public int processFrame(int cameraTexture, ByteBuffer pixels) {
        if (cameraDrawer == null) {
            cameraDrawer = new TextureDrawer(new Texture2dProgram(GLES11Ext.GL_TEXTURE_EXTERNAL_OES));
            cameraDrawer.setOrientation(orientation, flipX, flipY);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        cameraDrawer.draw(cameraTexture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameTexture;
    }

    /** Draws the texture over the current viewport (the view). */
    public void drawOutput(int texture) {
        if (outputDrawer == null) {
            outputDrawer = new TextureDrawer(new Texture2dProgram());
        }
        outputDrawer.draw(texture);
    }

    /** Reads the frame-sized texture's RGBA pixels into the buffer. */
    public void readPixels(int texture, ByteBuffer buffer) {
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        buffer.rewind();
        GLES20.glReadPixels(0, 0, frameWidth, frameHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fb, 0);
    }

    public void destroy() {
        if (cameraDrawer != null) {
            cameraDrawer.release(true);
            cameraDrawer = null;
        }
        if (outputDrawer != null) {
            outputDrawer.release(true);
            outputDrawer = null;
        }
    }
}
