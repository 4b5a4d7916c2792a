/*
 * Defines the contract between a video player and the view that renders its frames, using the
 * IjkPlayer IMediaPlayer type. Callers fetch the Android View, push video geometry to it (aspect
 * mode, rotation, sample aspect ratio and frame size) and register SurfaceCallback listeners. Each
 * surface lifecycle event hands the listener a RenderTarget, which exposes the backing surface
 * objects and can bind a media player to them.
 */
package com.ixdevex.uplive.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerView {
    int ASPECT_FIT_PARENT = 0;
    int ASPECT_FILL_PARENT = 1;
    int ASPECT_WRAP_CONTENT = 2;
    int ASPECT_MATCH_PARENT = 3;
    int ASPECT_16_9_FIT_PARENT = 4;
    int ASPECT_4_3_FIT_PARENT = 5;

    View getView();

    void setAspectRatio(int aspectRatio);//设置视频宽高比

    void setVideoRotation(int degrees);//设置视频旋转角度

    /**
     * The sample aspect ratio arrives as a numerator and denominator pair; square pixels are 1 and
     * 1.
     */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);//设置样本宽高比

    void setVideoSize(int videoWidth, int videoHeight);//设置样本宽高

    boolean isAvailable();

    void addSurfaceCallback(@NonNull SurfaceCallback callback);

    void removeSurfaceCallback(@NonNull SurfaceCallback callback);


    /**
     * Listener for the render surface's lifecycle; every call carries the RenderTarget it
     * concerns.
     */
    interface SurfaceCallback {
        void onSurfaceCreated(@NonNull RenderTarget holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderTarget holder, int format, int width,
                              int height);

        void onSurfaceDestroyed(@NonNull RenderTarget holder);
    }


    /**
     * SurfaceHolder, SurfaceTexture and Surface are each nullable, so a caller must check which
     * one is present before using it.
     */
    interface RenderTarget {
        @NonNull
        PlayerView getPlayerView();

        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        SurfaceTexture getSurfaceTexture();

        @Nullable
        Surface getSurface();

        void bindMediaPlayer(IMediaPlayer mediaPlayer);
    }
}
