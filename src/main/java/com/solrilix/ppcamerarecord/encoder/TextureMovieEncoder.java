/*
 * Records GL-rendered frames into a video encoder on its own thread with its own Looper, driven by
 * messages from the caller's thread. startRecording2 starts that thread, waits on lock until run
 * has created the EncoderHandler, then posts a start message. Frame, texture-id, shared-context
 * and stop calls only post messages, and each drops its request while the thread is not ready. On
 * the encoder thread, handleMessage passes each message through a static dispatch helper to a
 * private handler; these build the EGL core, window surface and drawer around the MovieEncoder's
 * input surface, draw frames, and tear everything down on stop. The quit message that stop queues
 * ends the loop, and run then clears running, ready and handler so a later recording can start a
 * new thread, while audio skips the queue and goes straight to the MovieEncoder on the caller's
 * thread.
 */
package com.solrilix.ppcamerarecord.encoder;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.solrilix.ppcamerarecord.RecordListener;
import com.solrilix.ppcamerarecord.gles.EglCore;
import com.solrilix.ppcamerarecord.gles.Texture2dProgram;
import com.solrilix.ppcamerarecord.gles.TextureDrawer;
import com.solrilix.ppcamerarecord.gles.WindowSurface;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.GlFilter;
import unnamed.Logger;

/**
 * 使用视频编码器对视频纹理进行编码。 API >= 18（JELLY_BEAN_MR2）。
 * <p>
 * 这不是线程安全的。使用外部方法将命令发送到其内部线程。
 * 停止录制后，编码线程将自动退出。
 */

@RequiresApi(18)
public class TextureMovieEncoder implements Runnable {
    private static final String TAG = "TextureMovieEncoder";
    /**
     * Gates the extra logging in startRecording2 and encodeAudioFrame.
     */
    private static final boolean DEBUG = true;

    // ----- 可接受的编码器命令 -----
    private static final int MSG_START_RECORDING = 0;
    /**
     * Together with MSG_START_RECORDING, these are the only what codes handleMessage accepts; any
     * other code throws RuntimeException on the encoder thread.
     */
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_FRAME_AVAILABLE = 2;
    private static final int MSG_SET_TEXTURE_ID = 3;
    private static final int MSG_UPDATE_SHARED_CONTEXT = 4;
    private static final int MSG_QUIT = 5;
    // ----- 线程启动/准备跟踪 -----
    private Object lock = new Object();
    /**
     * ready becomes true only after run has created the handler, and each public sender checks it
     * under lock before using handler; run resets it when the loop exits.
     */
    private boolean ready;
    /**
     * Set before the thread starts, so a second startRecording2 returns early even while the
     * thread is still preparing; only run's exit clears it.
     */
    private boolean running;
    /**
     * Assigned on the encoder thread and read by posting threads, hence volatile; it is null
     * before the thread is ready and after it exits.
     */
    private volatile EncoderHandler handler;

    /**
     * Holds the last id delivered by MSG_SET_TEXTURE_ID; because the id and frame messages share
     * one queue in order, drawFrame draws the id queued just before its frame.
     */
    private int textureId;
    /**
     * Held at -1 until the first frame after startEncoding; drawFrame then stores that frame's
     * timestamp so presentation times start at zero.
     */
    private long startTimeNanos;

    /**
     * These GL and encoder objects are created and used on the encoder thread, though setCallback
     * and encodeAudioFrame also read movieEncoder from the caller's thread.
     */
    private EglCore eglCore;
    private WindowSurface windowSurface;
    private TextureDrawer textureDrawer;
    private MovieEncoder movieEncoder;

    //-------- 输出相关 ----
    private EncoderConfig config;
    /**
     * Receives errors from starting, draining and audio encoding, always with code 0.
     */
    private RecordListener callback;
    //方向等信息
    private int orientation;
    /**
     * The orientation and flip flags are kept so each newly built TextureDrawer, in startEncoding
     * or after a context change, gets the same transform.
     */
    private boolean flipX;
    private boolean flipY;
    /**
     * Drawn after the main texture on every frame; the copy-on-write list lets addFilter run on
     * another thread while drawFrame iterates over it.
     */
    private List<GlFilter> filters = new CopyOnWriteArrayList<>();

    /**
     * 创建编码器对象（不开始录制）。
     */
    public TextureMovieEncoder() {
    }

    /**
     * 开始编码线程
     */
    public void startRecording2(EncoderConfig config) {
        if (DEBUG) Logger.d(TAG, "Encoder: startRecording()");
        // Stored before the thread exists; drawFrame later reads width and height from it to set
        // the viewport.
        this.config = config;
        synchronized (lock) {
            if (running) {
                Logger.d(TAG, "Encoder thread already running");
                return;
            }
            // Set under the lock before the thread starts, so a concurrent call sees running and
            // returns.
            running = true;

            new Thread(this, "TextureMovieEncoder").start();
            // The loop handles spurious wakeups, and an interrupt is swallowed before the wait
            // resumes, so this call does not return until run has published the handler.
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
        }

        // The config travels in the message obj and reaches handleStartRecording on the encoder
        // thread.
        handler.sendMessage(handler.obtainMessage(MSG_START_RECORDING, config));
    }

    /**
     * 告诉录音机完成录音。（编码线程将在完成保存后自动退出。）
     */
    public void stopRecording() {
        // Before the thread is ready there is no handler to post to, so the stop request is
        // dropped.
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // Stop is queued ahead of quit, so the encoder drains and releases its resources before
        // the Looper exits; frames already queued are drawn first.
        handler.sendMessage(handler.obtainMessage(MSG_STOP_RECORDING));
        handler.sendMessage(handler.obtainMessage(MSG_QUIT));
    }


    /**
     * 返回编码器是否正在运行。
     */
    public boolean isRecording() {
        synchronized (lock) {
            // True from thread start until the loop exits, not only while encoding is active.
            return running;
        }
    }

    /**
     * 告诉录音机将此上下文与渲染线程共享。
     * <br>调用者必须确保共享的EGL上下文是有效的。
     */
    public void updateSharedContext(EGLContext sharedContext) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // The new context is passed in obj and handled by handleUpdatedSharedContext on the
        // encoder thread.
        handler.sendMessage(handler.obtainMessage(MSG_UPDATE_SHARED_CONTEXT, sharedContext));
    }

    /**
     * 告诉录音机向编码器发送视频帧。
     */
    public void onFrameAvailable(int textureId, long timestamp) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // The texture id is queued before the frame message, so the later MSG_FRAME_AVAILABLE
        // draws with this id.
        sendTextureId(textureId);
        // A zero timestamp still updates the texture id but queues no frame.
        if (timestamp == 0) {
            Logger.d(TAG, "HEY: got SurfaceTexture with timestamp of zero");
            return;
        }
        // Checked again because the loop may have exited since the first check, after which
        // handler is null.
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // Message arguments are 32-bit ints, so the 64-bit nanosecond timestamp is split into high
        // and low halves, and handleMessage joins them again; 0x0000000500000003 travels as arg1 =
        // 5 and arg2 = 3.
        handler.sendMessage(handler.obtainMessage(MSG_FRAME_AVAILABLE,
                (int) (timestamp >> 32), (int) timestamp));
    }

    /**
     * 编码器线程入口点。
     */
    @Override
    public void run() {
        // 准备Looper，并在lock上通知等待的线程handler已创建
        Looper.prepare();
        // Created here so the handler binds to the Looper just prepared on this thread; notify
        // wakes the wait in startRecording2.
        synchronized (lock) {
            handler = new EncoderHandler(this);
            ready = true;
            lock.notify();
        }
        // 进入事件循环（在quit被调用前阻塞）
        Looper.loop();

        Logger.d(TAG, "Encoder thread exiting");
        // Clearing all three under the lock makes the senders drop requests and lets
        // startRecording2 start a new thread.
        synchronized (lock) {
            running = false;
            ready = false;
            handler = null;
        }
    }


    /**
     * 设置录制状态回调
     *
     * @param callback 回调函数
     */
    public void setCallback(RecordListener callback) {
        this.callback = callback;
        // A live MovieEncoder gets the callback at once; startEncoding passes the stored callback
        // to each new one.
        if (movieEncoder != null) {
            movieEncoder.setCallback(callback);
        }
    }


    /**
     * 开始编码（在事件线程上执行工作）。
     */
    private void handleStartRecording(EncoderConfig config) {
        Logger.d(TAG, "handleStartRecording " + config);
        // Any failure while building the encoder or the EGL objects is reported to the callback,
        // and the thread keeps looping.
        try {
            startEncoding(config);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, 0);
            }
        }
    }

    /**
     * 将帧的纹理id发送到编码线程。
     */
    public void sendTextureId(int textureId) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // The id travels in arg1; arg2 and obj are unused.
        handler.sendMessage(handler.obtainMessage(MSG_SET_TEXTURE_ID, textureId, 0, null));
    }

    /**
     * 接收帧的纹理id
     */
    private void setTextureId(int id) {
        this.textureId = id;
    }

    /**
     * 告诉编码器，有一帧准备就绪。
     */
    private void drawFrame(long timestampNanos) {
        // Frames that arrive before startEncoding has built the surface, or after releaseEncoder,
        // are ignored.
        if (windowSurface == null) {
            return;
        }
        try {
            // Output produced so far is drained, without ending the stream, before the next frame
            // is drawn; errors go to the callback and drawing continues.
            movieEncoder.drainEncoder(false);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, 0);
            }
        }

        // The viewport matches the encoder's configured size, so the texture fills the whole
        // encoded frame.
        GLES20.glViewport(0, 0, config.width, config.height);
        if (textureDrawer != null) {
            textureDrawer.draw(textureId);
        }

        // Filters draw over the texture in the order they were added.
        for (GlFilter filter : filters) {
            filter.draw();
        }

        // 将帧发送到具有此时间戳的编码器。
        if (startTimeNanos == -1) {
            // The first frame after a start fixes the time origin.
            startTimeNanos = timestampNanos;
        }
        // Elapsed time is divided by the speed: at speed 2.0, a frame 1,000,000,000 ns after the
        // first gets 500,000,000 ns, so playback runs twice as fast; with no movieEncoder the raw
        // elapsed time is used.
        long presentationTime = movieEncoder == null ? (timestampNanos - startTimeNanos) :
                (long) ((1f / movieEncoder.getSpeed()) * (timestampNanos - startTimeNanos));
        // The time is attached to the surface before swapBuffers submits the frame to the
        // encoder's input surface.
        windowSurface.setPresentationTime(presentationTime);
        windowSurface.swapBuffers();
    }

    /**
     * 处理共享的EGL上下文的更改。
     */
    private void handleUpdatedSharedContext(EGLContext newSharedContext) {
        Logger.d(TAG, "handleUpdatedSharedContext " + newSharedContext);

        // 释放旧上下文上创建的东西。
        windowSurface.releaseEglSurface();
        // After the EGL surface, the drawer's program and then the old EglCore are released; the
        // WindowSurface object itself is kept and bound to the new core below.
        textureDrawer.release(false);
        eglCore.release();

        // 创建一个新的EglCore，并让WindowSurface使用它。
        eglCore = new EglCore(newSharedContext, 1);
        windowSurface.setEglCore(eglCore);
        // The new context must be current before Texture2dProgram is built, so the program is
        // created in it.
        windowSurface.makeCurrent();
        // 创建依赖于EGL上下文的新程序和纹理。
        textureDrawer = new TextureDrawer(new Texture2dProgram());
        // Reapplies the stored transform to the new drawer.
        textureDrawer.setOrientation(orientation, flipX, flipY);
    }

    /**
     * 处理停止录制请求。
     */
    private void handleStopRecording() {
        Logger.d(TAG, "handleStopRecording");
        try {
            // Passing true ends the stream so the encoder finishes its output; even if that
            // throws, the error is reported and releaseEncoder still runs.
            movieEncoder.drainEncoder(true);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, 0);
            }
        }
        releaseEncoder();
    }

    /**
     * 启动编码器。
     */
    private void startEncoding(EncoderConfig config) {
        File mOutputFile = config.outputFile;
        EGLContext sharedContext = config.eglContext;
        int mWidth = config.width;
        int mHeight = config.height;
        int bitRate = config.bitRate;
        int audioSampleRate = config.audioSampleRate;
        int audioChannels = config.audioChannels;
        float recordSpeed = config.recordSpeed;

        try {
            // Any construction failure is wrapped in RuntimeException, which handleStartRecording
            // catches and reports to the callback.
            movieEncoder = new MovieEncoder(mWidth, mHeight, bitRate, audioSampleRate, audioChannels, recordSpeed, mOutputFile);

            movieEncoder.setCallback(callback);

        } catch (Exception ioe) {
            throw new RuntimeException(ioe);
        }

        // The core shares the context from the config, so the drawer can draw textures made on
        // that context; the window surface wraps the MovieEncoder's input surface, so each
        // swapBuffers feeds the encoder.
        eglCore = new EglCore(sharedContext, 1);
        windowSurface = new WindowSurface(eglCore, movieEncoder.getSurface(), true);
        windowSurface.makeCurrent();

        // 创建依赖于EGL上下文的程序和纹理。
        textureDrawer = new TextureDrawer(new Texture2dProgram());
        textureDrawer.setOrientation(orientation, flipX, flipY);

        // Reset so the first frame of this recording becomes time zero.
        startTimeNanos = -1;
    }


    /**
     * 释放编码器资源。
     */
    private void releaseEncoder() {
        if (movieEncoder != null) {
            // Stopping the encoder comes first, then the surface, drawer and core are released; a
            // null windowSurface makes drawFrame skip later frames.
            movieEncoder.stop();
        }
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (textureDrawer != null) {
            textureDrawer.release(false);
            textureDrawer = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * 添加滤镜
     */
    public void addFilter(GlFilter filter) {
        // May be called from any thread; a filter takes effect on the next drawn frame.
        filters.add(filter);
    }

    /**
     * 设置方向
     */
    public void setOrientation(int orientation, boolean flipX, boolean flipY) {
        this.orientation = orientation;
        this.flipX = flipX;
        this.flipY = flipY;

        // Applied at once to an existing drawer, and kept for drawers built later.
        if (textureDrawer != null) {
            textureDrawer.setOrientation(orientation, flipX, flipY);
        }
    }

    /**
     * 处理音频数据。
     */
    public void encodeAudioFrame(ByteBuffer buffer, int size, long presentationTimeNs, int sampleRate, boolean isAACBuf) {
        // Audio is accepted only while the encoder thread is ready and running.
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        if (!running) {
            return;
        }

        // Audio goes straight to the MovieEncoder on the caller's thread, bypassing the message
        // queue; movieEncoder is null until startEncoding has run.
        if (movieEncoder != null) {
            if (DEBUG) {
                Logger.log("audioFrameAvailable:" + presentationTimeNs + ", buffer size: " + size + ", sampleRate:" + sampleRate);
            }
            try {
                movieEncoder.encodeAudio(buffer, size, presentationTimeNs, sampleRate, isAACBuf);
            } catch (final Exception e) {
                // The error is not reported directly; a Runnable that calls the callback is handed
                // to movieEncoder.post.
                movieEncoder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(e, 0);
                        }
                    }
                });
            }
        }
    }



    /**
     * 编码器发送的消息处理程序。
     */
    public static class EncoderHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the encoder reachable; once it has been
         * collected, messages are dropped.
         */
        private WeakReference<TextureMovieEncoder> encoderRef;

        public EncoderHandler(TextureMovieEncoder encoder) {
            encoderRef = new WeakReference<>(encoder);
        }

        @Override  // runs on encoder thread
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            Object obj = inputMessage.obj;

            TextureMovieEncoder encoder = encoderRef.get();
            if (encoder == null) {
                Logger.d(TAG, "EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_START_RECORDING:
                    dispatchStartRecording(encoder, (EncoderConfig) obj);
                    break;
                case MSG_STOP_RECORDING:
                    dispatchStopRecording(encoder);
                    break;
                case MSG_FRAME_AVAILABLE:
                    // The low half is masked before the OR because a negative arg2 would otherwise
                    // sign-extend; for example, arg2 = -1 would set all 64 bits.
                    long timestamp = (((long) inputMessage.arg1) << 32) |
                            (((long) inputMessage.arg2) & 0xffffffffL);
                    dispatchFrameTime(encoder, timestamp);
                    break;
                case MSG_SET_TEXTURE_ID:
                    dispatchSetTextureId(encoder, inputMessage.arg1);
                    break;
                case MSG_UPDATE_SHARED_CONTEXT:
                    dispatchSharedContext(encoder, (EGLContext) inputMessage.obj);
                    break;
                case MSG_QUIT:
                    // Quitting ends Looper.loop in run, which then clears the thread state.
                    Looper.myLooper().quit();
                    break;
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * These helpers run on the encoder thread, called only from handleMessage, and each forwards
     * to the matching private handler.
     */
    static void dispatchStartRecording(TextureMovieEncoder encoder, EncoderConfig config) {
        encoder.handleStartRecording(config);
    }

    static void dispatchStopRecording(TextureMovieEncoder encoder) {
        encoder.handleStopRecording();
    }

    static void dispatchFrameTime(TextureMovieEncoder encoder, long timeStamp) {
        encoder.drawFrame(timeStamp);
    }

    static void dispatchSetTextureId(TextureMovieEncoder encoder, int textureId) {
        encoder.setTextureId(textureId);
    }

    static void dispatchSharedContext(TextureMovieEncoder encoder, EGLContext context) {
        encoder.handleUpdatedSharedContext(context);
    }

    /**
     * Holds the recording settings; its public fields can be set directly, through the full
     * constructor, or through Builder, and only Builder validates them.
     */
    public static class EncoderConfig {
        /**
         * Defaults to 1.0, which leaves presentation times unscaled; drawFrame divides elapsed
         * time by the encoder's speed.
         */
        public float recordSpeed = 1.0f;
        public File outputFile;
        public int width;
        public int height;
        public int bitRate;
        public EGLContext eglContext;
        public int audioSampleRate;
        public int audioChannels;

        @Override
        public String toString() {
            return "EncoderConfig{" +
                    "mOutputFile=" + outputFile +
                    ", mWidth=" + width +
                    ", mHeight=" + height +
                    ", mBitRate=" + bitRate +
                    ", mEglContext=" + eglContext +
                    ", mAudioSampleRate=" + audioSampleRate +
                    ", mAudioChannels=" + audioChannels +
                    ", mRecordSpeed=" + recordSpeed +
                    '}';
        }

        /**
         * Used by Builder, which fills in the fields one setter at a time.
         */
        private EncoderConfig() {

        }

        public EncoderConfig(File outputFile, int width, int height, int bitRate,
                             int sampleRate, int channels, float recordSpeed,
                             EGLContext sharedEglContext) {
            this.outputFile = outputFile;
            this.width = width;
            this.height = height;
            this.bitRate = bitRate;
            this.eglContext = sharedEglContext;
            this.audioSampleRate = sampleRate;
            this.audioChannels = channels;
            this.recordSpeed = recordSpeed;
        }

        public static class Builder {

            public EncoderConfig config;

            public Builder(File output, EGLContext eglContext) {
                // The output file and the shared context are required up front, since the setters
                // cannot supply them.
                if (output == null || eglContext == null) {
                    throw new IllegalArgumentException("Output or context must not be null");
                }
                config = new EncoderConfig();
                config.outputFile = output;
                config.eglContext = eglContext;
            }

            public Builder setWidth(int width) {
                config.width = width;
                return this;
            }

            public Builder setHeight(int height) {
                config.height = height;
                return this;
            }

            /**
             * @param bitrate the bit rate
             * @return the builder
             */
            public Builder setBitRate(int bitrate) {
                config.bitRate = bitrate;
                return this;
            }

            public Builder setAudioSampleRate(int audioSampleRate) {
                config.audioSampleRate = audioSampleRate;
                return this;
            }

            public Builder setAudioChannels(int audioChannels) {
                config.audioChannels = audioChannels;
                return this;
            }

            public Builder setRecordSpeed(float recordSpeed) {
                config.recordSpeed = recordSpeed;
                return this;
            }

            public EncoderConfig build() {
                // Rejects zero width or height and non-positive audio settings; the bit rate and
                // the record speed are not checked.
                if (config.width == 0 || config.height == 0 || config.audioChannels <= 0 || config.audioSampleRate <= 0) {
                    throw new IllegalStateException("EncoderConfig is wrong. Please check the params");
                }
                // Returns the builder's own instance, so later setter calls on this builder still
                // change the returned config.
                return config;
            }
        }
    }
}
