/*
 * An easing curve for the pumpkin hop: a linear ramp up, a flat top, and a slower linear ramp
 * down.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.pumpkin;

import android.view.animation.Interpolator;

// Rises quickly to 1, holds, then falls back over the last third.
class PumpkinInterpolator implements Interpolator {

    public PumpkinInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        float fv = 0.11111111f;
        float tv = 0.66666667f;
        float sv = 100f;
        float rv = 300f;

        if (input < fv) {
            // Reaches 1 at input 1/9. For example, 0.05 gives 0.45.
            return input * 900f / sv;
        }
        if (input > tv) {
            // Equals 1 at input 2/3 and 0 at input 1. For example, 0.8 gives 180/300 = 0.6.
            return (900f - input * 900f) / rv;
        }
        return 1f;
    }
}
