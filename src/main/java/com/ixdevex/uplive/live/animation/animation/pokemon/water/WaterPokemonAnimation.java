/*
 * Water variant of the creature animation. It supplies the water sprite and uses the generic leave
 * animation at the current position.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.water;

import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;

import unnamed.AnimatedSineDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.LeaveAnimation;
import unnamed.LiveManager;

public class WaterPokemonAnimation extends PokemonAnimation {

    public WaterPokemonAnimation(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public AnimatedSineDrawable createComponent() {
        return new WaterFrames(getContext());
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // The leave animation starts at posX/posY as they stand after super.onLeave has run.
        setLeaveAnimation(new LeaveAnimation(getContext(), new ColorEvaluatorPair(posX, posY)));
    }
}
