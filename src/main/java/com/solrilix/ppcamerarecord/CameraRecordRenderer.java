/*
 * Shows the camera preview through OpenGL and records it, with microphone audio, into a video
 * file. The camera streams into an external texture through a SurfaceTexture, and each new frame
 * requests a render. onDrawFrame then updates the texture and lets the display module process it.
 * It also paces the processed frames into the encoder and, while recording, saves snapshots to a
 * cover folder. Any thread asks for recording by setting a flag, and the GL thread applies it by
 * moving a status field between idle, recording and paused. Audio is speed-scaled before it
 * reaches the encoder, encoder results are passed to an outside listener, and GL-bound camera work
 * is queued onto the GL thread.
 */
package com.solrilix.ppcamerarecord;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.solrilix.ppcamerarecord.camera.CameraManager;
import com.solrilix.ppcamerarecord.display.CameraDisplay;
import com.solrilix.ppcamerarecord.encoder.TextureMovieEncoder;
import com.solrilix.ppcamerarecord.glutils.GlUtils;
import com.solrilix.ppcamerarecord.microphone.AudioProcessor;
import com.solrilix.ppcamerarecord.microphone.AudioRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.EffectConfig;
import unnamed.Logger;
import unnamed.StickerDrawer;
import unnamed.WaterMark;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CameraRecordRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, RecordListener, AudioRecorder.AudioRecorderListener {

    private static final boolean DEBUG = false;
    private final String tag = getClass().getSimpleName();

    /**
     * The encoder field is set by its initializer before this body runs, so it can take this
     * object as its callback here. The texture id and recording status both start at -1, meaning
     * not yet set; onSurfaceCreated replaces the status before it is used.
     */
    public CameraRecordRenderer(Context context, GLSurfaceView glView) {
        encoder.setCallback(this);

        mContext = context;
        mTextureId = -1;
        mRecordingStatus = -1;
        mRecordingEnabled = false;

        mCameraDisplay = new CameraDisplay(context.getApplicationContext());

        this.glView = glView;
        mCameraManager = new CameraManager();
        recorder = new AudioRecorder(this);
    }

    /**
     * 配置摄像头参数，准备预览大小
     */
    private void setupCamera() {
        // -1 表示尚未创建纹理
        if (mTextureId == -1) {
            // Creates the external texture the camera writes into and wraps it in a new
            // SurfaceTexture, releasing any earlier one first; deleteTexture resets the id to -1
            // so this branch runs again after a pause or camera switch.
            mTextureId = GlUtils.createExternalTexture();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(mTextureId);
            surfaceTexture.setOnFrameAvailableListener(this);
        }

        //获取一下支持的Size
        if (previewSizes == null) {
            // Opens a camera only when none is open; with a single camera the facing is forced to
            // back. The size list is cached, so later calls reuse it until a switch or resume
            // refreshes it.
            if (mCameraManager.getCamera() == null) {
                if (mCameraManager.getCameraCount() == 1) {
                    mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                }

                mCameraManager.openCamera(mCameraFacing);
            }
            previewSizes = mCameraManager.getSupportedPreviewSizes();
        }

        //配置Camera的Preview
        try {
            // Asks for the supported size closest to 1280x720 and falls back to exactly 1280x720
            // when none is chosen.
            Camera.Size s = CameraManager.getOptimalPreviewSize(previewSizes, 1280, 720);
            if (s != null) {
                previewWidth = s.width;
                previewHeight = s.height;
            } else {
                previewWidth = 1280;
                previewHeight = 720;
            }

            mCameraManager.setPreviewSize(previewWidth, previewHeight);
            Logger.d(tag, "Camera: " + mCameraManager.getCamera() + "Preview :" + mCameraManager.getPreviewSize().width + " height:" + mCameraManager.getPreviewSize().height);

            // Any failure while setting the size or starting the preview is logged and swallowed,
            // so the display and zoom setup below still run.
            mCameraManager.startPreview(surfaceTexture, null);
        } catch (Exception e) {
            Logger.e(e);
        }

        //通知显示模块新的预览尺寸
        mCameraDisplay.setFrameSize(previewHeight, previewWidth);

        mCameraDisplay.switchCamera(mCameraFacing);

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraFacing, info);
        encoder.setOrientation(0,
                false,
                false);

        // zoom is set to the maximum here, but adjustZoom recomputes it from pinchScale, which
        // restarts at 1, on the first pinch.
        smoothZoomSupported = mCameraManager.getParameters().isSmoothZoomSupported();
        zoom = mCameraManager.getParameters().getMaxZoom();
        pinchScale = 1f;

        Logger.d(tag, String.format(Locale.CHINA, "camera id = %d,orientation = %d", mCameraFacing, info.orientation));
    }

    /**
     * Deletes the camera texture.
     */
    private void deleteTexture() {
        if (mTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = -1;
        }
    }

    private Context mContext;
    private GLSurfaceView glView;
    private CameraDisplay mCameraDisplay;
    private TextureMovieEncoder encoder = new TextureMovieEncoder();

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_RECORDING = 1;
    private static final int STATUS_PAUSED = 2;

    /**
     * If true, we are in the process of recording.
     */
    private boolean mRecordingEnabled;

    // State involved in rotating the camera and updating the video.
    // These need to be touched from GL thread only.

    /**
     * Texture name for SurfaceTexture.
     */
    private int mTextureId;

    /**
     * 上次送入编码器的帧时间 用来控制编码帧率
     */
    private long lastFrameTime;

    /**
     * Current recording state.
     */
    private int mRecordingStatus;

    /**
     * Whether the renderer is in the process of switching cameras.
     */
    private boolean switchingCamera = false;

    /**
     * Whether the renderer is paused.
     */
    private boolean paused;
    /**
     * 输出视频的尺寸
     */
    private int videoWidth = 504;
    private int videoHeight = 896;
    private int previewHeight;
    private int previewWidth;

    /**
     * 上次 snapshot 时间 用来计算 snapshot 时间间隔
     */
    private long lastSnapshotTime;
    /**
     * Minimum milliseconds between two snapshots while recording; the default 200 gives at most
     * about five per second.
     */
    private int snapshotInterval = 200;

    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private CameraManager mCameraManager;
    private SurfaceTexture surfaceTexture;
    private List<Camera.Size> previewSizes;
    public boolean smoothZoomSupported;
    private float zoom = 1;
    private float minZoom = 1;
    private float pinchScale = 1.0f;    // adjustZoom

    private File outputFile;
    private String coverCachePath;

    private WaterMark waterMark;
    /**
     * Playback speed factor, kept by setRecordSpeed within 0.2 to 4; it scales both audio and
     * frame pacing.
     */
    private float recordSpeed = 1;
    private RecordListener callback;

    private AudioRecorder recorder;
    private AudioProcessor audioProcessor;

    /**
     * True from the moment onDrawFrame starts the encoder until onError or onFinish3 reports back;
     * stopRecording does not clear it.
     */
    private boolean encodingActive;

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        // Assigns the encoder's recording state to mRecordingEnabled and tests it. If the surface
        // is recreated mid-recording, the status becomes paused, so the next frame hands the new
        // EGL context to the encoder rather than starting again.
        if (mRecordingEnabled = encoder.isRecording()) {
            mRecordingStatus = STATUS_PAUSED;
        } else {
            mRecordingStatus = STATUS_IDLE;
        }

        mCameraDisplay.onSurfaceCreated();

        if (mCameraManager.getCamera() != null) {
            // Camera setup runs here only if a camera is already open, as resume arranges before
            // the surface is recreated.
            setupCamera();
            mCameraDisplay.updateCameraOrientation(mCameraFacing);
        }

        // The watermark is read only here, so setWaterMark must be called before the surface is
        // created or recreated to take effect.
        if (waterMark != null) {  // 初始化水印的绘图模块
            if (waterMark.image != null) {
                StickerDrawer stickerDrawer = new StickerDrawer();
                stickerDrawer.setBitmap(waterMark.image);
                // Positions and sizes are fractions of the frame, mapped to clip space by doubling
                // and subtracting 1. With x = 0.05 and width = 0.2, left = -0.9 and the clip width
                // is 0.4. A 200x100 image then gets a height of 0.5 * 0.4 * 504 / 896 = 0.1125,
                // about 101x50 pixels, keeping its aspect ratio.
                float width = waterMark.width * 2;
                float height = ((float) waterMark.image.getScaledHeight(320) / waterMark.image.getScaledWidth(320)) * width * videoWidth / videoHeight;
                float left = -1 + waterMark.x * 2;
                float bottom = -1 + waterMark.y * 2;
                // Vertices run top-left, bottom-left, top-right, bottom-right; this image rises
                // from its bottom edge at y.
                stickerDrawer.setVertices(new float[]{left, bottom + height
                        , left, bottom
                        , left + width, bottom + height
                        , left + width, bottom});
                stickerDrawer.init();
                encoder.addFilter(stickerDrawer);
            }
            if (waterMark.rightImage != null) {
                StickerDrawer stickerDrawer = new StickerDrawer();
                stickerDrawer.setBitmap(waterMark.rightImage);
                // The right image keeps its own pixel size at density 320, turned into clip units.
                // A 100-pixel-wide image spans 200 / 504, about 0.4.
                float height = waterMark.rightImage.getScaledHeight(320) * 2f / videoHeight;
                float width = waterMark.rightImage.getScaledWidth(320) * 2f / videoWidth;
                float top = -1 + waterMark.y * 2;
                float right = -1 + waterMark.x * 2 + waterMark.width * 2;
                // It is anchored to the right edge of the first mark's area and hangs down from
                // its top edge at y.
                stickerDrawer.setVertices(new float[]{right - width, top
                        , right - width, top - height
                        , right, top
                        , right, top - height});
                stickerDrawer.init();
                encoder.addFilter(stickerDrawer);
            }
        }
    }

    public boolean isCameraReady() {
        return mCameraManager.isOpened();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Logger.d(tag, "onSurfaceChanged " + width + "x" + height);
        mCameraDisplay.onSurfaceChanged(width, height);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames that arrive during a camera switch do not trigger a render.
        if (switchingCamera) {
            return;
        }
        glView.requestRender();
    }

    public void releaseDisplay() {
        mCameraDisplay.release();
    }

    /**
     * 在暂停的时候要停止绘制，但不销毁录像的状态信息；
     * 让GLSurface不再占用CPU；
     */
    public void pause() {
        // Set before the queued work so any frame drawn meanwhile returns before touching the
        // camera or texture.
        paused = true;
        // The camera, texture and display are released on the GL thread, where the GL objects were
        // created. Recording status is left as it is.
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                //停止预览，释放相机，释放SurfaceTexture
                mCameraManager.releaseCamera();

                deleteTexture();
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture = null;
                }

                mCameraDisplay.release();
            }
        });
        glView.onPause();
    }

    /**
     * 重设置 glSurface，使其重新绑定相机和其他GL组件；
     * 对于录像数据的状态不受影响
     */
    public void resume() {
        paused = false;
        // Reopens the camera on the calling thread, so that onSurfaceCreated finds it and runs
        // setupCamera on the GL thread.
        if (mCameraManager.getCamera() == null) {
            if (mCameraManager.getCameraCount() == 1) {
                mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }

            mCameraManager.openCamera(mCameraFacing);
            previewSizes = mCameraManager.getSupportedPreviewSizes();

        }

        mCameraDisplay.resume();


        glView.onResume();
        glView.forceLayout();
        glView.requestRender();
    }

    public void setBeautifyConfig(EffectConfig config) {
        mCameraDisplay.setBeautifyConfig(config);
    }

    public void setCallback(RecordListener callback) {
        this.callback = callback;
    }

    public void setRecordSpeed(float speed) {
        // Accepts 0.2 to 4 inclusive and throws for anything outside. A change mid-recording
        // affects audio scaling and frame pacing, but not the encoder config built at start.
        if (speed > 4f || speed < 0.2) {
            throw new IllegalArgumentException("速度设置超出范围");
        }

        recordSpeed = speed;
    }

    /**
     * Not range-checked: zero or a negative value makes every drawn frame during recording produce
     * a snapshot.
     */
    public void setSnapshotInterval(int interval) {
        snapshotInterval = interval;
    }

    public boolean addSticker(String path) {
        return mCameraDisplay.setSticker(path);
    }

    public void setWaterMark(WaterMark waterMark) {
        this.waterMark = waterMark;
    }

    /**
     * feed data to audio processor, scaled by the record speed
     * @param audio raw in
     * @param bytes audio buffer length
     */
    @Override
    public void feedAudio(byte[] audio, int bytes) {
        // Created lazily, so audio arriving before createAudioProcessor still has a processor. At
        // speed 2 the factors passed are 2 and 0.5, and the result goes to audioOutputListener.
        if (audioProcessor == null) {
            audioProcessor = new AudioProcessor();
        }
        audioProcessor.scalePCM(audio, recordSpeed, 1f / recordSpeed, audioOutputListener);
    }

    public AudioProcessor.OnAudioProcessListener audioOutputListener = new AudioProcessor.OnAudioProcessListener() {
        @Override
        public void onFrameOutput(byte[] audio, int bytes) {
            // Drops null or empty frames, and any frame whose array length differs from the
            // reported byte count, because the whole array is wrapped as the buffer.
            if (audio == null || audio.length != bytes || bytes == 0) {
                return;
            }
            ByteBuffer bb = ByteBuffer.wrap(audio);
            // Timestamps are in microseconds from nanoTime. The 44100 Hz rate matches the rate
            // given to the encoder config in onDrawFrame.
            encoder.encodeAudioFrame(bb, bytes, System.nanoTime() / 1000, 44100, false);
        }
    };

    @Override
    public void createAudioProcessor() {
        audioProcessor = new AudioProcessor();
    }

    @Override
    public void releaseAudio() {
        if (audioProcessor != null) {
            audioProcessor.release();
            audioProcessor = null;
        }
    }

    /**
     * Only records the request and prepares folders. The encoder starts on the next onDrawFrame,
     * which has the current EGL context the encoder config needs.
     */
    public void startRecording(File file, String coverCacheFolder) {
        Logger.d(tag, "changeRecordingState: was " + mRecordingEnabled + " now true");

        mRecordingEnabled = true;
        outputFile = file;
        coverCachePath = coverCacheFolder;

        File folder = new File(file.getParent());
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // A failure to create the output file is printed and ignored, and recording still
        // proceeds.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        folder = new File(coverCacheFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public void stopRecording() {
        Logger.d(tag, "changeRecordingState: was " + mRecordingEnabled + " now false");

        // Stopping happens either in the queued task or in the next onDrawFrame, whichever runs
        // first on the GL thread. That one sets the status to idle, so the other finds idle and
        // does nothing.
        mRecordingEnabled = false;

        // 停止录像，释放encoder
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                switch (mRecordingStatus) {
                    case STATUS_IDLE:
                        break;
                    case STATUS_RECORDING:
                    case STATUS_PAUSED:
                        Logger.d(tag, "STOP recording");
                        encoder.stopRecording();
                        recorder.stopRecording();
                        mRecordingStatus = STATUS_IDLE;
                        break;
                    default:
                        throw new RuntimeException("unknown status " + mRecordingStatus);
                }
            }
        });
    }

    public boolean isEncoding () {
        return encodingActive;
    }

    /**
     * Handles onFrameAvailable() 实际就是 glView.requestRender() 唤醒 GLSurface.onDrawFrame
     *
     * @param gl
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // This state machine runs before the paused and camera checks, so start and stop take
        // effect even on frames that draw nothing.
        if (mRecordingEnabled) {
            switch (mRecordingStatus) {
                case STATUS_IDLE:
                    Logger.d(tag, "START recording");
                    // Audio capture starts together with the encoder. The encoder is configured
                    // for 504x896 video at 1,536,000 bits per second with mono 44100 Hz audio.
                    recorder.startRecording();

                    TextureMovieEncoder.EncoderConfig
                            .Builder
                            builder = new TextureMovieEncoder.EncoderConfig.Builder(outputFile
                            , EGL14.eglGetCurrentContext());
                    TextureMovieEncoder.EncoderConfig config = builder.setWidth(videoWidth)
                            .setHeight(videoHeight)
                            .setBitRate(1536000)
                            .setAudioSampleRate(44100)
                            .setAudioChannels(1)
                            .setRecordSpeed(recordSpeed)
                            .build();
                    encoder.startRecording2(config);

                    mRecordingStatus = STATUS_RECORDING;
                    encodingActive = true;
                    break;
                case STATUS_RECORDING:
                    break;
                case STATUS_PAUSED:
                    Logger.d(tag, "RESUME recording");
                    // Resumes after a surface recreation by giving the encoder the new shared EGL
                    // context.
                    encoder.updateSharedContext(EGL14.eglGetCurrentContext());
                    mRecordingStatus = STATUS_RECORDING;
                    break;
                default:
                    throw new RuntimeException("unknown status " + mRecordingStatus);
            }
        } else {
            switch (mRecordingStatus) {
                case STATUS_IDLE:
                    break;
                case STATUS_RECORDING:
                case STATUS_PAUSED:
                    Logger.d(tag, "STOP recording");
                    encoder.stopRecording();
                    recorder.stopRecording();
                    mRecordingStatus = STATUS_IDLE;
                    break;
                default:
                    throw new RuntimeException("unknown status " + mRecordingStatus);
            }
        }

        if (paused) {
            return;
        }
        if (switchingCamera) {
            return;
        }
        if (mCameraManager.getCamera() == null) {
            // skip the draw OpenGL if camera not available
            return;
        }
        if (surfaceTexture != null) {
            //更新纹理，摄像头纹理传入 texRender，完成预览纹理
            surfaceTexture.updateTexImage();
            // A result of 0 means the display module produced no texture, so neither encoding nor
            // a snapshot happens for this frame.
            int textureDisplay = mCameraDisplay.processTexture(mTextureId);

            if (textureDisplay == 0) {
                return;
            }

            long time = System.currentTimeMillis();
            // Sets the minimum gap between frames sent to the encoder. At speed 1 it is 1000 / 15
            // = 66 ms, about 15 frames per second; at speed 2 it is 133 ms. At speed 0.5 or 0.2
            // the result is 33 or 13 ms, which is raised to 33.3 ms, so no more than 30 per
            // second. lastFrameTime starts at 0, so the first frame always passes.
            long interval = (long) (1000f / (15 / recordSpeed));
            if (time - lastFrameTime > (interval < 1000f / 30 ? 1000f / 30 : interval)) {
                lastFrameTime = time;
                // Frames are handed on whether or not a recording is running. The SurfaceTexture
                // timestamp is used unless it is 0, in which case nanoTime is used.
                encoder.onFrameAvailable(textureDisplay
                        , surfaceTexture.getTimestamp() != 0 ? surfaceTexture.getTimestamp() : System.nanoTime());
            }

            if (mRecordingStatus == STATUS_RECORDING && coverCachePath != null) {
                long curTime = System.currentTimeMillis();
                if (curTime - lastSnapshotTime >= snapshotInterval) {
                    lastSnapshotTime = curTime;
                    // Snapshot files are named by the current millisecond time in the cover folder
                    // and are captured from the processed texture at preview size.
                    File file = new File(coverCachePath, System.currentTimeMillis() + ".jpg");

                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    mCameraDisplay.captureFrame(textureDisplay, previewHeight, previewWidth, file);
                }
            }
        }
    }

    @Override
    public void onError(Throwable err, long duration) {
        // Clears the encoding flag, then tells the listener about the error followed by a reset.
        encodingActive = false;
        if (callback != null) {
            callback.onError(err, duration);
            callback.onRecordReset();
        }
    }

    @Override
    public void onFinish3(String path, long duration) {
        encodingActive = false;
        if (callback != null) {
            callback.onFinish3(path, duration);
        }
    }

    @Override
    public void onProgress(long durationThis) {
        if (callback != null) {
            callback.onProgress(durationThis);
        }
    }

    public float getRecordSpeed() {
        return recordSpeed;
    }

    /**
     * Called on the GL thread after a switch completes. It is not called when there is only one
     * camera or when a switch is already in progress.
     */
    public interface CameraSwitchCallback {
        void onSwitchDone();
    }

    /**
     * Turns the camera torch on or off on the GL thread.
     */
    public void setTorch(final boolean isChecked) {
        // Queued so that torch changes are serialized with camera setup and switching on the GL
        // thread.
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraManager.setTorch(isChecked);
            }
        });
    }

    /**
     * Switches between the front and back camera on the GL thread.
     */
    public void switchCamera(final CameraSwitchCallback callback) {
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (Camera.getNumberOfCameras() == 1) {
                    return;
                }

                if (switchingCamera) {
                    return;
                }

                //先释放纹理
                deleteTexture();

                // Camera facing constants are 0 for back and 1 for front, so this toggles between
                // them.
                mCameraFacing = 1 - mCameraFacing;
                // While set, onFrameAvailable and onDrawFrame skip work until setupCamera has
                // finished.
                switchingCamera = true;

                mCameraManager.openCamera(mCameraFacing);
                previewSizes = mCameraManager.getSupportedPreviewSizes();
                setupCamera();

                switchingCamera = false;
                //激活绘制
                glView.requestRender();

                if (callback != null) {
                    callback.onSwitchDone();
                }
            }
        });
    }

    /**
     * 动态放大照相机
     */
    public void adjustZoom(float scaleFactor) {
        if (!smoothZoomSupported) {  // 不支持摄像头缩放，就不处理
            return;
        }

        // Scale deltas accumulate and are clamped between minZoom and the camera's maximum. With a
        // maximum of 30, pinchScale 29.5 plus 2 gives 31.5, which is clamped to 30.
        pinchScale += scaleFactor;

        zoom = Math.max(minZoom, pinchScale);
        zoom = Math.min(mCameraManager.getParameters().getMaxZoom(), zoom);
        // Kept within the range, so pinching back acts at once after passing an end.
        pinchScale = zoom;

        Logger.d(tag, "zoom to " + zoom);

        try {
            Camera.Parameters params = mCameraManager.getParameters();
            // The camera takes integer zoom steps, so the cast truncates: 29.5 becomes 29. A
            // failure to apply the zoom is logged and ignored.
            params.setZoom((int) zoom);
            mCameraManager.getCamera().setParameters(params);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

}
