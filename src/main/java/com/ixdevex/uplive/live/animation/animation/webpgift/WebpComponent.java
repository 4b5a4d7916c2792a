/*
 * Plays one animated WebP as a still layer of the room's animation drawable. The constructor
 * starts decoding through the DraweeHolder; when an AnimatedDrawable2 arrives, onDecoded installs
 * it with a fresh animator timed to its loops and starts it. The animator only times the play: its
 * start starts the frames, the sound and the callback, and its end stops them and tells the ready
 * listener. The ended flag keeps a decode that finishes late from starting anything.
 */
package com.ixdevex.uplive.live.animation.animation.webpgift;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;

import java.io.File;

import unnamed.AnimatedDrawable;
import unnamed.AnimationListener;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;
import unnamed.Logger;

/**
 * An animated WebP gift on the room's animation layer: the file is decoded through the view's
 * DraweeHolder, then drawn full width a third down the screen for playTimes loops, after
 * delayMillis, with its sound file (when the room's sound is on). The callback hears when it
 * starts playing, the ready listener when it is over. A file that does not decode ends after 5 s.
 */
public class WebpComponent extends AnimatedDrawable<Drawable> {
    private static final String TAG = "WebpComponent";
    private static final long FALLBACK_DURATION = 5000;
    private final DraweeHolder holder;
    private final Uri uri;
    private final File audioFile;
    private final int playTimes;
    private final long delayMillis;
    /**
     * Decode results are posted through it so onDecoded runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationListener readyListener;
    private Mp4Component.PlaybackCallback callback;
    private AnimatedDrawable2 animation;
    private MediaPlayer player;
    private boolean ended;

    public WebpComponent(Context context, DraweeHolder holder, Uri uri, File audioFile, int playTimes, long delayMillis) {
        super(context);
        this.holder = holder;
        this.uri = uri;
        this.audioFile = audioFile;
        // At least one loop; 0 or a negative count plays once.
        this.playTimes = Math.max(1, playTimes);
        this.delayMillis = delayMillis;
        loadImage();
    }

    public WebpComponent setReadyListener(AnimationListener readyListener) {
        this.readyListener = readyListener;
        return this;
    }

    public WebpComponent setCallback(Mp4Component.PlaybackCallback callback) {
        this.callback = callback;
        return this;
    }

    @SuppressWarnings("unchecked")
    private void loadImage() {
        holder.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(holder.getController())
                .setAutoPlayAnimations(false)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (anim instanceof AnimatedDrawable2) {
                            handler.post(() -> onDecoded((AnimatedDrawable2) anim));
                        } else {
                            // Only logs; onDecoded is not called for a still image.
                            Logger.debug(TAG, "not animated, uri=" + uri);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Logger.debug(TAG, "onFailure " + throwable.getMessage() + " uri=" + uri);
                    }
                })
                .build());
    }

    /** The file is decoded: it plays from now on for its real length. */
    private void onDecoded(AnimatedDrawable2 decoded) {
        // Released or already over before decoding finished: nothing starts.
        if (ended) {
            return;
        }
        animation = decoded;
        setDrawable(decoded);
        // The bounds can use the real aspect ratio only now that animation is assigned.
        decoded.setBounds(getDrawBounds());
        setAnimator(createAnimator());
        start();
    }

    @Override
    public Drawable createDrawable() {
        return animation;
    }

    @Override
    public Rect getDrawBounds() {
        int width = DisplayUtils.screenWidth;
        // Square until the frames' size is known; otherwise the height follows the aspect ratio,
        // e.g. width 1080 with a 750 x 1334 WebP gives 1080 * 1334 / 750 = 1920 in integer
        // division.
        int height = width;
        if (animation != null && animation.getIntrinsicWidth() > 0) {
            height = width * animation.getIntrinsicHeight() / animation.getIntrinsicWidth();
        }
        // Centred on the origin, so the point from the animator is the image's centre.
        return new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    @Override
    public Animator createAnimator() {
        ColorEvaluatorPair place = new ColorEvaluatorPair(DisplayUtils.screenWidth / 2f, DisplayUtils.screenHeight / 3f);
        // Start and end are the same point, half the screen across and a third down, so the image
        // stays still while the animator only times the play.
        ValueAnimator animator = ValueAnimator.ofObject(this, place, place);
        // Example: a 2000 ms loop played 3 times lasts 6000 ms; a loop duration of 0 counts as 1
        // ms; without a decoded drawable it lasts 5000 ms.
        animator.setDuration(animation != null ? Math.max(1, animation.getLoopDurationMs()) * playTimes : FALLBACK_DURATION);
        animator.setStartDelay(delayMillis);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    public void onAnimationStart(Animator anim) {
        super.onAnimationStart(anim);
        // Without decoded frames there is no sound and the callback is not told the gift is
        // playable.
        if (animation == null) {
            return;
        }
        animation.start();
        playSound();
        if (callback != null) {
            callback.onPlayable();
        }
    }

    private void playSound() {
        if (audioFile == null || !audioFile.exists() || !LiveBottomHolder.soundEnabled) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(audioFile.getAbsolutePath());
            // prepare is synchronous on the calling thread; any failure logs and frees the player.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.debug(TAG, "sound " + e.getMessage());
            stopSound();
        }
    }

    private void stopSound() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        // Marks the end first so a decode still in flight cannot restart it; sound and frames stop
        // before the superclass ends and the ready listener hears it.
        ended = true;
        stopSound();
        if (animation != null) {
            animation.stop();
        }
        super.onAnimationEnd(anim);
        if (readyListener != null) {
            readyListener.onAnimationFinished(this);
        }
    }

    @Override
    public void release() {
        // Same cleanup as the end, but the ready listener is not called from here.
        ended = true;
        stopSound();
        if (animation != null) {
            animation.stop();
        }
        super.release();
    }
}
