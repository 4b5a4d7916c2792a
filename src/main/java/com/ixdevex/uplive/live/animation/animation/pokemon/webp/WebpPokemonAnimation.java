/*
 * A creature animation shown through a separate container view instead of drawn on the canvas. The
 * container is sized to a 100dp component and centred on posX/posY by way of its FrameLayout
 * margins. After start, each update of the group root is copied onto the container's alpha,
 * rotation, scale and margins. shake runs a separate 320 ms rotation wobble on the same container.
 * When the sized component reports completion, the report is not passed to the parent handler.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.webp;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;

import java.io.File;

import unnamed.AnimationComponent;
import unnamed.ColorEvaluatorPair;
import unnamed.LeaveAnimation;
import unnamed.LiveManager;
import unnamed.Logger;

public class WebpPokemonAnimation extends PokemonAnimation {
    /**
     * File whose URI feeds the sized component.
     */
    private File gifFile;
    /**
     * Stays null unless the container's params are FrameLayout params. Every margin and size
     * update is skipped while it is null.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Target view for all transforms. It may be null, and each use checks for that.
     */
    private ViewGroup container;

    public WebpPokemonAnimation(LiveManager liveManager, ViewGroup mp4Container, @NonNull File gifFile) {
        super(liveManager);
        this.gifFile = gifFile;
        this.container = mp4Container;
        // The container's own params object is adopted, and the alpha, rotation and scale are
        // reset so a reused container starts from a neutral state.
        if (mp4Container != null && mp4Container.getLayoutParams() != null && mp4Container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) mp4Container.getLayoutParams();
            mp4Container.setAlpha(1);
            mp4Container.setRotation(0);
            mp4Container.setScaleX(1);
            mp4Container.setScaleY(1);
        }
        // Uses posX/posY as set up by super; it does nothing when layoutParams is null.
        centerView();
    }

    /**
     * Both start and end are ignored, and the same pair is mutated and returned each frame. For
     * example, fraction 0.125 gives sin(π/2) = 1, so 8°, and fraction 0.5 gives sin(2π) = 0.
     */
    private static ColorEvaluatorPair shakeEvaluate(ColorEvaluatorPair shakePair, float fraction, ColorEvaluatorPair start, ColorEvaluatorPair end) {
        // rotation swings by up to 8 degrees over two full sine periods
        shakePair.setRotation((float) (8 * Math.sin(2 * 2 * fraction * Math.PI)));
        return shakePair;
    }

    /**
     * Only rotation is applied, so a shake does not disturb alpha, scale or position.
     */
    private void applyShakeRotation(ValueAnimator animation) {
        ColorEvaluatorPair pair = (ColorEvaluatorPair) animation.getAnimatedValue();
        if (container != null) {
            container.setRotation(pair.getRotation());
        }
    }

    /**
     * Alpha is stored as 0–255 and scaled to the view's 0–1. For example, 128 gives about 0.5.
     * Margins subtract half the size so that (x, y) is the centre. For example, x = 300 with width
     * 200 gives leftMargin 200.
     */
    private void applyFrameUpdate(ValueAnimator animation) {
        Logger.debug("Mp4PokemonAnimation", "pokemonGroupRoot.onUpdateListener.value="+animation.getAnimatedValue());
        ColorEvaluatorPair pair = (ColorEvaluatorPair) animation.getAnimatedValue();
        if (container != null) {
            container.setAlpha(pair.getAlpha() / 255f);
            container.setRotation(pair.getRotation());
            container.setScaleX(pair.getScale());
            container.setScaleY(pair.getScale());
            if (layoutParams != null) {
                layoutParams.leftMargin = (int) pair.getX() - layoutParams.width / 2;
                layoutParams.topMargin = (int) pair.getY() - layoutParams.height / 2;
                container.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Same centring rule as applyFrameUpdate, but it uses the stored position instead of an
     * animated value.
     */
    private void centerView() {
        if (layoutParams != null) {
            layoutParams.leftMargin = (int) posX - layoutParams.width / 2;
            layoutParams.topMargin = (int) posY - layoutParams.height / 2;
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // Recentres after super has handled the new size.
        centerView();
    }

    @Override
    public void onComponentComplete(AnimationComponent animationComponent) {
        Logger.debug("Mp4PokemonAnimation", "onComponentComplete.component=" + animationComponent);
        // Completion reported by a WebpSizedAnimation stops here. Only other components reach
        // super.onComponentComplete.
        if (!(animationComponent instanceof WebpSizedAnimation)) {
            super.onComponentComplete(animationComponent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("Mp4PokemonAnimation", "start pokemonGroupRoot="+pokemonGroupRoot);
        if (pokemonGroupRoot != null) {
            // The listener is attached only if the group root already exists when onStart runs.
            // Otherwise the container is never moved by group updates.
            pokemonGroupRoot.setUpdateListener(this::applyFrameUpdate);
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();
        Logger.debug("Mp4PokemonAnimation", "doLeave");
        setLeaveAnimation(new LeaveAnimation(getContext(), new ColorEvaluatorPair(posX, posY)));
    }

    @Override
    public AnimationComponent createComponent() {
        // Integer.MAX_VALUE is passed as the play count.
        WebpSizedAnimation webpPokemonComponent = new WebpSizedAnimation(container, Uri.fromFile(gifFile), Integer.MAX_VALUE);
        if (layoutParams != null) {
            // The container is made exactly the component's clip rect, which WebpSizedAnimation
            // fixes at 100dp square. This makes the half-size centring offsets 50dp.
            layoutParams.width = webpPokemonComponent.getClipRect().width();
            layoutParams.height = webpPokemonComponent.getClipRect().height();
            container.setLayoutParams(layoutParams);
        }
        return webpPokemonComponent;
    }

    @Override
    public void shake() {
        Logger.debug("Mp4PokemonAnimation", "shake");
        ColorEvaluatorPair start = new ColorEvaluatorPair(0f, 0f);
        ColorEvaluatorPair shakePair = new ColorEvaluatorPair(0f, 0f);
        // start is passed as both endpoints because shakeEvaluate ignores them and computes
        // rotation from the fraction alone.
        ValueAnimator animator = ValueAnimator.ofObject((TypeEvaluator<ColorEvaluatorPair>) (fraction, startValue, endValue) -> shakeEvaluate(shakePair, fraction, startValue, endValue), start, start);
        // At linear timing, the two sine periods take 160 ms each.
        animator.setDuration(320);
        animator.setInterpolator(new LinearInterpolator());
        animator.setTarget(null);
        animator.addUpdateListener(this::applyShakeRotation);
        animator.start();
    }
}
