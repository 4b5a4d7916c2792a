/*
 * A pumpkin sprite that hops. Its animator drives this object as a TypeEvaluator from (0, 0) to
 * (0, -30dp) over 900 ms through PumpkinInterpolator, so the hop rises fast, holds and comes back
 * down. Each time the animator is started while idle, the drawable is first given both frame
 * arrays. Then the base class runs the animator.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.pumpkin;

import android.animation.ValueAnimator;
import android.content.Context;

import com.aig.ludoup.R;

import unnamed.AnimatedSineDrawable;
import unnamed.AnimationComponent;
import unnamed.ColorEvaluatorPair;
import unnamed.FrameDrawable;

class PumpkinFrames extends AnimatedSineDrawable {
    /**
     * Ping-pong order 1 up to 6 and back down to 2, so repeated cycles run 1…6…1 without a jump.
     */
    private int[] frames = {
            R.mipmap.pumpkin1,
            R.mipmap.pumpkin2,
            R.mipmap.pumpkin3,
            R.mipmap.pumpkin4,
            R.mipmap.pumpkin5,
            R.mipmap.pumpkin6,
            R.mipmap.pumpkin5,
            R.mipmap.pumpkin4,
            R.mipmap.pumpkin3,
            R.mipmap.pumpkin2
    };

    /**
     * Second sequence that alternates pumpkin3 with the outer frames. It is handed to the drawable
     * together with the main sequence when the animator starts.
     */
    private int[] altFrames = {
            R.mipmap.pumpkin1,
            R.mipmap.pumpkin3,
            R.mipmap.pumpkin6,
            R.mipmap.pumpkin3,
            R.mipmap.pumpkin6,
            R.mipmap.pumpkin3,
            R.mipmap.pumpkin5,
            R.mipmap.pumpkin3,
            R.mipmap.pumpkin1,
    };

    public PumpkinFrames(Context context) {
        super(context);
    }

    @Override
    public ValueAnimator createAnimator() {
        // Only y changes: the end pair lies 30dp above the start, so the hop goes up on screen
        // (negative y).
        ValueAnimator animator = ValueAnimator.ofObject(this, new ColorEvaluatorPair(0f, 0f), new ColorEvaluatorPair(0f, AnimationComponent.dpToPx(-30.0F)));
        animator.setDuration(900);
        // PumpkinInterpolator maps the 900 ms as follows: the first 100 ms rise to the top, the
        // hold lasts until 600 ms, and the last 300 ms fall back to 0.
        animator.setInterpolator(new PumpkinInterpolator());
        return animator;
    }

    @Override
    public void startAnimatorIfIdle() {
        // The frames are set before super starts the animator, so the first update already sees
        // both sequences.
        getFrameDrawable().setFrames(altFrames, frames);
        super.startAnimatorIfIdle();
    }

    @Override
    public FrameDrawable createDrawable() {
        return new FrameDrawable(getContext(), 100, frames);
    }

    @Override
    public ColorEvaluatorPair evaluate(float fraction, ColorEvaluatorPair startValue, ColorEvaluatorPair endValue) {
        // Every field is a linear blend, and the fraction here is already interpolated. In the
        // hold, fraction = 1 gives y = -30dp. At fraction 0.5, y is -15dp. Alpha is cast to int,
        // so it truncates toward zero.
        float x = startValue.getX() + (endValue.getX() - startValue.getX()) * fraction;
        float y = startValue.getY() + (endValue.getY() - startValue.getY()) * fraction;
        int alpha = startValue.getAlpha() + (int) ((endValue.getAlpha() - startValue.getAlpha()) * fraction);
        float scale = startValue.getScale() + (endValue.getScale() - startValue.getScale()) * fraction;
        float rotation = startValue.getRotation() + (endValue.getRotation() - startValue.getRotation()) * fraction;
        ColorEvaluatorPair pair = new ColorEvaluatorPair(x, y)
                .setScale(scale)
                .setAlpha(alpha);
        pair.setRotation(rotation);
        return pair;
    }
}
