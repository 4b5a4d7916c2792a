/*
 * A water creature's looping sprite: three mipmap frames at a fixed delay.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.water;

import android.content.Context;

import com.aig.ludoup.R;

import unnamed.AnimatedSineDrawable;
import unnamed.FrameDrawable;

class WaterFrames extends AnimatedSineDrawable {


    public WaterFrames(Context context) {
        super(context);
    }

    @Override
    public FrameDrawable createDrawable() {
        // No mirrored frames here, so each cycle jumps from shui3 straight back to shui1.
        int[] frames = {
                R.mipmap.shui1,
                R.mipmap.shui2,
                R.mipmap.shui3
        };
        return new FrameDrawable(getContext(), 100, frames);
    }
}
