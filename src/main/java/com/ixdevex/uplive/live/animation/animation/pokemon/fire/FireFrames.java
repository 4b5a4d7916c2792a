/*
 * A flame creature's looping sprite: a sine-driven component whose drawable cycles four mipmap
 * frames at a fixed delay.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.fire;

import android.content.Context;

import com.aig.ludoup.R;

import unnamed.AnimatedSineDrawable;
import unnamed.FrameDrawable;

class FireFrames extends AnimatedSineDrawable {

    public FireFrames(Context context) {
        super(context);
    }

    @Override
    public FrameDrawable createDrawable() {
        // pkm2 appears twice, so the order 1, 2, 3, 2 swings back and forth instead of jumping
        // from frame 3 straight to frame 1.
        int[] frames = {
                R.mipmap.pkm1,
                R.mipmap.pkm2,
                R.mipmap.pkm3,
                R.mipmap.pkm2
        };
        return new FrameDrawable(getContext(), 100, frames);
    }
}
