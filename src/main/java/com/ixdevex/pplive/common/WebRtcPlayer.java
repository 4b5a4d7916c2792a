package com.ixdevex.pplive.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ixdevex.pplive.stream.StreamLogListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The live-stream player (an ijkplayer underneath). Setting a source prepares it and playback
 * starts as soon as it is prepared; the player's events reach one Callback on the main thread:
 * connected, loading/playing, first video frame, resolution changes and errors. The volume is
 * a percentage; the fill mode says how the picture fits the view. Decoded audio can be handed
 * out as PCM frames (setAudioFrameCallback, while enabled).
 */
public class WebRtcPlayer extends IjkMediaPlayer {

    /** How the picture fits the view: cropped to fill it, or letter-boxed to fit inside it. */
    public enum FillMode {
        Fill, Fit
    }

    public enum ErrorCode {
        /** The source could not be opened or prepared (bad url, no data). */
        OPEN_FAILED,
        /** The connection dropped or timed out while playing. */
        NETWORK_ERROR,
        /** Decoding or rendering failed. */
        PLAY_FAILED
    }

    /** The player's events; override the ones needed. */
    public abstract static class Callback {
        public void onVolumeDetect(float value) {
        }

        public void onFirstVideoRendered() {
        }

        public void onPlayError(ErrorCode errorCode) {
        }

        public void onPlayStats(StreamLogListener.StreamLog type, StreamLogListener.StreamLogModel model) {
        }

        public void onConnected(Bundle extraInfo) {
        }

        public void onVideoLoading(Bundle extraInfo) {
        }

        public void onVideoResolutionChanged(int width, int height) {
        }

        public void onVideoPlaying(boolean firstPlay, Bundle extraInfo) {
        }

        public void onAudioLoading(Bundle extraInfo) {
        }

        public void onAudioPlaying(Bundle extraInfo) {
        }
    }

    /** Decoded PCM audio: interleaved 16-bit samples. */
    public interface AudioFrameCallback {
        void onAudioFrame(int channels, int samplingRate, byte[] buffer, int length);
    }

    /** ijkplayer's I/O error: the stream's connection failed. */
    private static final int MEDIA_ERROR_IO = -1004;
    private static final int MEDIA_ERROR_TIMED_OUT = -110;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private FillMode fillMode = FillMode.Fill;
    private int volume = 100;
    private boolean firstVideoRendered;
    private boolean played;
    private AudioFrameCallback audioFrameCallback;
    private Surface textureSurface;

    /** The context is the app's (the factory's); the player keeps no reference to it. */
    public WebRtcPlayer(Context context) {
        setOnPreparedListener(mp -> {
            start();
            post(() -> {
                if (callback != null) callback.onConnected(null);
            });
        });
        setOnInfoListener((mp, what, extra) -> {
            post(() -> onInfo(what));
            return true;
        });
        setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> post(() -> {
            if (callback != null) callback.onVideoResolutionChanged(width, height);
        }));
        setOnErrorListener((mp, what, extra) -> {
            ErrorCode code = what == MEDIA_ERROR_IO || extra == MEDIA_ERROR_IO || extra == MEDIA_ERROR_TIMED_OUT
                    ? ErrorCode.NETWORK_ERROR : played ? ErrorCode.PLAY_FAILED : ErrorCode.OPEN_FAILED;
            post(() -> {
                if (callback != null) callback.onPlayError(code);
            });
            return true;
        });
        setOnAudioFrameAvailableListener((data, size, step, sampleRate) -> {
            AudioFrameCallback frames = audioFrameCallback;
            if (frames != null) frames.onAudioFrame(Math.max(1, step), sampleRate, data, size);
        });
    }

    public WebRtcPlayer() {
        this(null);
    }

    private void onInfo(int what) {
        if (callback == null) return;
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                boolean first = !played;
                played = true;
                if (!firstVideoRendered) {
                    firstVideoRendered = true;
                    callback.onFirstVideoRendered();
                }
                callback.onVideoPlaying(first, null);
                callback.onAudioPlaying(null);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                callback.onVideoLoading(null);
                callback.onAudioLoading(null);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                callback.onVideoPlaying(false, null);
                callback.onAudioPlaying(null);
                break;
            default:
                break;
        }
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Sets the source and starts preparing it; playback starts once prepared. */
    @Override
    public void setDataSource(String url) {
        super.setDataSource(url);
        firstVideoRendered = false;
        played = false;
        if (url == null || url.isEmpty()) return;
        try {
            prepareAsync();
        } catch (IllegalStateException e) {
            post(() -> {
                if (callback != null) callback.onPlayError(ErrorCode.OPEN_FAILED);
            });
        }
    }

    /** The video goes to this surface; null keeps audio only. */
    @Override
    public void setSurface(Surface surface) {
        super.setSurface(surface);
    }

    /** Renders into the view's SurfaceTexture (once it has one); null keeps audio only. */
    public void setSurface(android.view.TextureView view) {
        android.graphics.SurfaceTexture texture = view != null ? view.getSurfaceTexture() : null;
        Surface old = textureSurface;
        textureSurface = texture != null ? new Surface(texture) : null;
        setSurface(textureSurface);
        if (old != null) old.release();
    }

    /** Volume in percent (0 mutes, 100 is full). */
    public void setVolume(int percent) {
        volume = Math.max(0, Math.min(100, percent));
        float level = volume / 100f;
        setVolume(level, level);
    }

    public int getVolume() {
        return volume;
    }

    public void setFillMode(FillMode mode) {
        fillMode = mode == null ? FillMode.Fill : mode;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setAudioFrameCallback(AudioFrameCallback callback) {
        audioFrameCallback = callback;
    }

    /** Decoded audio is handed to the audio frame callback only while enabled. */
    public void setAudioCallbackEnabled(boolean enabled) {
        setAudioDataCallbackEnable(enabled);
    }

    @Override
    public void release() {
        callback = null;
        audioFrameCallback = null;
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
        if (textureSurface != null) textureSurface.release();
        textureSurface = null;
    }
}
