/*
 * A sprite component that shows an animated picture decoded through a Fresco DraweeHolder instead
 * of bundled frames. loadImage points the holder at the URI with autoplay off. When the final
 * image arrives, its intrinsic size is copied into the wrapper drawable and playback starts on the
 * UI thread. Each draw hands the holder's top-level drawable to the wrapper and sizes it to the
 * clip rect. A load failure deletes the file at the URI path, and destroy clears the wrapper and
 * stops playback.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.webp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

import unnamed.AnimatedSineDrawable;
import unnamed.Logger;

class WebpPokemonComponent extends AnimatedSineDrawable {
    /**
     * Log tag shared by every message in this component.
     */
    private final String TAG = "WebpPokemon";
    private DraweeHolder holder;
    private WebpPokemonDrawable pokemonDrawable;
    /**
     * Set only when a final image arrives and is cast successfully. It is cleared by
     * stopAnimation.
     */
    private AnimatedDrawable2 animation;
    private Uri uri;

    public WebpPokemonComponent(Context context, @NonNull DraweeHolder holder, @NonNull Uri uri) {
        super(context);
        this.holder = holder;
        this.uri = uri;
        // The empty frame array and the 200 delay go to FrameDrawable. The picture itself comes
        // from the holder in onDraw.
        this.pokemonDrawable = new WebpPokemonDrawable(context, 200, new int[0]);
        // Loading starts immediately, so the holder and URI must be set first.
        loadImage();
    }

    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    @Override
    public WebpPokemonDrawable createDrawable() {
        return pokemonDrawable;
    }

    /**
     * The listener is told this component finished. Nothing here stops playback.
     */
    public void doStop() {
        Logger.debug(TAG, "doStop");
        if (getAnimationListener() != null) {
            getAnimationListener().onFinished(this);
        }
    }

    public void loadImage() {
        // The old controller is passed so the holder can reuse it. Autoplay is off because
        // playback is started explicitly once the final image is set.
        holder.setController(
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setOldController(holder.getController())
                        .setAutoPlayAnimations(false)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            private void startAnimation() {
                                animation.start();
                            }

                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                if (anim != null) {
                                    try {
                                        // The cast and the backend queries sit inside the try. If
                                        // one fails, it is logged, and animation keeps whatever
                                        // value it had before.
                                        animation = ((AnimatedDrawable2) anim);
                                        Logger.debug(TAG, "duration = " + animation.getLoopDurationMs() +
                                                "FrameCount = " + animation.getAnimationBackend().getFrameCount() +
                                                " FrameDuration = " + animation.getAnimationBackend().getFrameDurationMs(0) +
                                                " uri = " + uri +
                                                " ,width=" + animation.getIntrinsicWidth() +
                                                ",height=" + animation.getIntrinsicHeight()
                                        );
                                        // The wrapper reports the decoded picture's own size from
                                        // now on, not the holder's drawable size.
                                        pokemonDrawable.setOverrideHeight(animation.getIntrinsicHeight());
                                        pokemonDrawable.setOverrideWidth(animation.getIntrinsicWidth());
                                    } catch (Exception e) {
                                        Logger.debug(TAG, " error " + e.getMessage());
                                    }
                                    // getContext() is cast to Activity, so this component needs an
                                    // Activity context to start playback.
                                    if (animation != null) {
                                        ((Activity) getContext()).runOnUiThread(this::startAnimation);
                                    } else {
                                        Logger.debug(TAG, " 解码失败");
                                    }
                                } else {
                                    Logger.debug(TAG, " animatable is null  id " + id + " uri " + uri);
                                }
                            }


                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                Logger.debug(TAG, " onFailure." + throwable.getMessage());
                                try {
                                    // Deletes the file at the URI path, so a later loadImage on
                                    // this URI has nothing to read.
                                    new File(uri.getPath()).delete();
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }
                        })
                        .build()
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, " destroy");
        // The wrapper is emptied first, so any draw before the stop on the UI thread paints
        // nothing.
        pokemonDrawable.setDrawable(null);
        Context context = getContext();
        if (context != null) {
            ((Activity) context).runOnUiThread(this::stopAnimation);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Each draw reattaches the holder's current top-level drawable, so a controller swapped by
        // loadImage shows up on the next frame.
        if (pokemonDrawable != null) {
            pokemonDrawable.setDrawable(holder.getTopLevelDrawable());
            getFrameDrawable().setBounds(getClipRect());
            super.onDraw(canvas);
        }
    }
}
