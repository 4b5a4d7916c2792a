/*
 * Lays out and hosts the video surface of an IMediaPlayer. The player's setters store the video
 * size, sample aspect ratio and rotation and request a layout, and onMeasure turns them into a
 * size under the aspect mode. The view listens to its own SurfaceTexture: each texture gets
 * wrapped in a Surface held by the single Target, and every registered callback hears of creation,
 * resizing and destruction. A player reaches the surface through Target.bindMediaPlayer.
 */
package com.ixdevex.uplive.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video surface of the players: a TextureView that sizes itself to the video's size, sample aspect
 * ratio and rotation under the chosen aspect mode, and tells its callbacks when its surface is
 * created, resized and destroyed.
 */
public class TextureRenderView extends TextureView implements PlayerView, TextureView.SurfaceTextureListener {

    /**
     * Copy-on-write lets a callback add or remove callbacks while a notification loop walks its
     * snapshot.
     */
    private final List<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * One Target lives as long as the view; only its surface field changes as textures come and
     * go.
     */
    private final Target target = new Target();
    private int aspectRatio = ASPECT_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;
    /**
     * The sample aspect ratio counts only when both its parts are positive.
     */
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;
    /**
     * The texture's last reported size, replayed to callbacks added later.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public TextureRenderView(Context context) {
        this(context, null);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degrees) {
        videoRotation = degrees;
        // The view itself turns, so onMeasure swaps the parent's width and height for 90 and 270
        // degrees.
        setRotation(degrees);
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the last valid size stays.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void addSurfaceCallback(@NonNull SurfaceCallback callback) {
        callbacks.add(callback);
        // A callback added after the surface exists hears about it at once.
        if (getSurfaceTexture() != null) {
            callback.onSurfaceCreated(target, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeSurfaceCallback(@NonNull SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    public void addRenderCallback(@NonNull SurfaceCallback callback) {
        addSurfaceCallback(callback);
    }

    public void removeRenderCallback(@NonNull SurfaceCallback callback) {
        removeSurfaceCallback(callback);
    }

    public RenderTarget getSurfaceHolder() {
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no known video size, or in match-parent mode, the view takes exactly the parent's
        // size.
        if (videoWidth <= 0 || videoHeight <= 0 || aspectRatio == ASPECT_MATCH_PARENT) {
            setMeasuredDimension(width, height);
            return;
        }
        float videoRatio;
        if (aspectRatio == ASPECT_16_9_FIT_PARENT) {
            videoRatio = 16f / 9f;
        } else if (aspectRatio == ASPECT_4_3_FIT_PARENT) {
            videoRatio = 4f / 3f;
        } else {
            videoRatio = (float) videoWidth / videoHeight;
            if (videoSarNum > 0 && videoSarDen > 0) {
                // Example: 720x576 gives 1.25; with a sample ratio of 16/15 it becomes 1.333.
                videoRatio = videoRatio * videoSarNum / videoSarDen;
            }
        }
        if (videoRotation == 90 || videoRotation == 270) {
            int swap = width;
            width = height;
            height = swap;
        }
        if (aspectRatio == ASPECT_WRAP_CONTENT) {
            // Wrap mode clamps to the video's pixel size and does not apply the ratio.
            setMeasuredDimension(Math.min(width, videoWidth), Math.min(height, videoHeight));
            return;
        }
        if (width == 0 && (videoRotation == 90 || videoRotation == 270)) {
            setMeasuredDimension((int) (height * videoRatio), height);
            return;
        }
        // An available height of zero makes the height follow the width through the ratio.
        if (height == 0) {
            setMeasuredDimension(width, (int) (width / videoRatio));
            return;
        }
        float viewRatio = (float) width / height;
        // Fit shows the whole frame inside the view; fill covers the view and crops the frame.
        boolean wider = videoRatio > viewRatio;
        // Example: a 1920x1080 video (1.778) in a 1080x1920 view (0.5625) is wider. Fit gives
        // 1080x607. Fill gives 3413x1920 and crops the sides.
        if (aspectRatio == ASPECT_FILL_PARENT ? wider : !wider) {
            setMeasuredDimension((int) (height * videoRatio), height);
        } else {
            setMeasuredDimension(width, (int) (width / videoRatio));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // The Surface exists before the loop runs, so each callback's target already returns it.
        target.surface = new Surface(surface);
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(target, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(target, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Callbacks hear first, while the Surface is still valid. Returning true lets TextureView
        // release the texture itself.
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(target);
        }
        if (target.surface != null) {
            target.surface.release();
            target.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /** This view's surface as the players take it. */
    private class Target implements RenderTarget {
        private Surface surface;

        @NonNull
        @Override
        public PlayerView getPlayerView() {
            return TextureRenderView.this;
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            // A TextureView has no SurfaceHolder; players use getSurface or getSurfaceTexture.
            return null;
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return TextureRenderView.this.getSurfaceTexture();
        }

        @Nullable
        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public void bindMediaPlayer(IMediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                // surface is null before the texture is available and after it is destroyed; the
                // player gets that value as it stands.
                mediaPlayer.setSurface(surface);
            }
        }
    }
}
