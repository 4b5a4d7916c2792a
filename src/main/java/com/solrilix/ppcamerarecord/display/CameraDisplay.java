/*
 * Runs each camera frame through a BeautyRenderer on the GL thread and saves captured frames on a
 * separate thread. processTexture creates frame-sized textures, a framebuffer and a pixel buffer
 * the first time it runs, then processes the frame and draws the result at view size. resume
 * creates the renderer and release destroys it, so rendering calls belong between the two; the
 * surface callbacks do nothing while released. captureFrame reads a texture into a new buffer on
 * the calling thread and posts it, with its target file, to a handler on its own HandlerThread,
 * which runs until stopSaveThread.
 */
package com.solrilix.ppcamerarecord.display;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.solrilix.ppcamerarecord.glutils.GlUtils;
import com.solrilix.ppcamerarecord.glutils.LiveBaseHolder;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import unnamed.BitmapSaveHandler;
import unnamed.BitmapTask;
import unnamed.EffectConfig;
import unnamed.Logger;

/**
 * Draws camera frames through the beauty renderer and saves captured frames on a background thread.
 */

public class CameraDisplay {

    private String tag = "SenseTimeDisplay";

    private int viewHeight;
    private int viewWidth;

    /**
     * Null until resume and again after release; processTexture, switchCamera and captureFrame use
     * it without a null check.
     */
    private BeautyRenderer renderer;

    private int[] primaryTextures;
    private int[] secondaryTextures;
    /**
     * Sizes every lazily created texture and the pixel buffer, so setFrameSize must run before the
     * first processTexture.
     */
    private int frameWidth;
    private int frameHeight;

    /**
     * Four bytes per pixel; a 1280x720 frame gives 1280*720*4 = 3,686,400 bytes.
     */
    private ByteBuffer pixelBuffer;
    /**
     * When true, isBeautifyEnabled reports true whatever the config holds.
     */
    private boolean beautifyForced = false;
    private boolean released = false;

    private int[] framebuffers;
    private int[] outputTextures;
    private int[] extraTextures;

    private Context context;

    private int unusedCounter = 0;
    private boolean unusedFlag = false;

    private FloatBuffer vertexBuffer;
    private String cacheName;
    private Object lock = new Object();
    private EffectConfig beautifyConfig = new EffectConfig();
    private HandlerThread saveThread;
    private Handler saveHandler;

    public CameraDisplay(Context context) {
        this.context = context;
        // Four bytes per float, in a direct buffer with native byte order so GL can read it.
        vertexBuffer = ByteBuffer.allocateDirect(LiveBaseHolder.VERTICES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinds after the bulk put so readers start at the first vertex.
        vertexBuffer.put(LiveBaseHolder.VERTICES).position(0);

        initDefaults();

        saveThread = new HandlerThread("imageSaveThread");
        saveThread.start();

        // getLooper waits until the started thread has prepared its looper.
        saveHandler = new BitmapSaveHandler(saveThread.getLooper());
    }

    private void initDefaults() {

    }

    /**
     * Only stores the size; the renderer sees it at the next onSurfaceChanged.
     */
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    private void applySize(int width, int height) {
        viewHeight = height;
        viewWidth = width;
        GLES20.glViewport(0, 0, width, height);
        if (renderer != null) {
            renderer.setSize(viewWidth, viewHeight, frameWidth, frameHeight);
        }
    }

    /**
     * Nulling each array makes processTexture recreate it, and rebind the framebuffer to the new
     * secondary texture, on its next call.
     */
    private void releaseTextures() {
        if (primaryTextures != null) {
            GLES20.glDeleteTextures(1, primaryTextures, 0);
            primaryTextures = null;
        }
        if (secondaryTextures != null) {
            GLES20.glDeleteTextures(1, secondaryTextures, 0);
            secondaryTextures = null;
        }
        if (outputTextures != null) {
            GLES20.glDeleteTextures(1, outputTextures, 0);
            outputTextures = null;
        }
        if (extraTextures != null) {
            GLES20.glDeleteTextures(1, extraTextures, 0);
            extraTextures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(1, framebuffers, 0);
            framebuffers = null;
        }
    }

    private void initGlState() {

    }

    private void initRenderState() {

    }

    private boolean isBeautifyEnabled() {
        return beautifyForced || beautifyConfig.hasEffect();
    }

    private void applyConfig(int id) {

    }

    private int defaultTexture() {
        return 0;
    }

    /**
     * The pixel buffer is rewound so the renderer fills it from the start. The local int shadows
     * the field of the same name: the id returned is the renderer's result. The viewport is set
     * back to view size before the output is drawn.
     */
    public int processTexture(int textureId) {
        if (pixelBuffer == null) {
            pixelBuffer = ByteBuffer.allocate(frameWidth * frameHeight * 4);
        }
        if (primaryTextures == null) {
            primaryTextures = new int[1];
            GlUtils.createTexture(frameWidth, frameHeight, primaryTextures, GLES20.GL_TEXTURE_2D);
        }
        if (secondaryTextures == null) {
            secondaryTextures = new int[1];
            GlUtils.createTexture(frameWidth, frameHeight, secondaryTextures, GLES20.GL_TEXTURE_2D);
        }
        if (framebuffers == null) {
            framebuffers = new int[1];
            GLES20.glGenFramebuffers(1, framebuffers, 0);
            // The framebuffer is tied to the secondary texture only when it is created.
            renderer.bindFramebuffer(secondaryTextures[0], framebuffers[0], frameWidth, frameHeight);
        }
        if (outputTextures == null) {
            outputTextures = new int[1];
            GlUtils.createTexture(frameWidth, frameHeight, outputTextures, GLES20.GL_TEXTURE_2D);
        }

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        pixelBuffer.rewind();
        int outputTextures = renderer.processFrame(textureId, pixelBuffer);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        renderer.drawOutput(outputTextures);
        return outputTextures;
    }

    /**
     * Deletes GL objects, so it needs the GL context current on the calling thread.
     */
    public void release() {
        released = true;
        pixelBuffer = null;
        releaseTextures();
        renderer.destroy();
        renderer = null;
    }

    public void resume() {
        released = false;
        renderer = new BeautyRenderer();
    }

    public void onSurfaceChanged(int width, int height) {
        if (released) {
            return;
        }
        applySize(width, height);
        if (renderer != null) {
            renderer.resize(frameWidth, frameHeight);
        }
    }

    public void onSurfaceCreated() {
        if (released) {
            return;
        }
        GLES20.glEnable(GLES20.GL_DITHER);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        initGlState();
        initRenderState();
    }

    /**
     * Textures are freed so the next processTexture rebuilds them for the new camera.
     */
    public void switchCamera(final int cameraID) {
        releaseTextures();
        updateCameraOrientation(cameraID);
    }

    public void updateCameraOrientation(int cameraID) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraID, info);
            // A facing value of 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
            final boolean frontCamera = (info.facing == 1);
            renderer.setOrientation(info.orientation, true, frontCamera);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Zero or negative sizes return before anything is allocated. Pixels are read here, on the GL
     * thread; the message carries width in arg1, height in arg2 and the file and buffer in its
     * object, so the file is written on the save thread.
     */
    public void captureFrame(int texId, int width, int height, File output) {
        if (width <= 0 || height <= 0) {
            return;
        }
        BitmapTask task = new BitmapTask();
        task.file = output;
        final ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        task.buffer = buffer;

        renderer.readPixels(texId, buffer);

        Message message = saveHandler.obtainMessage(0, task);
        message.arg1 = width;
        message.arg2 = height;
        saveHandler.sendMessage(message);
    }

    public boolean setSticker(String packagePath) {

        // Always reports failure; no sticker is applied.
        return false;
    }

    public void stopSaveThread() {
        // Looper.quit stops the thread without delivering messages still queued, so pending saves
        // are dropped.
        saveThread.quit();
    }

    public void setBeautifyConfig(EffectConfig model) {
        // Stores the reference; isBeautifyEnabled reads it on each call.
        beautifyConfig = model;
    }
}
