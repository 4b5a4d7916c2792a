/*
 * Pumpkin variant of the creature animation. It differs from the fire and water ones by supplying
 * its own group and its own leave animation, both anchored at the current posX/posY.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.pumpkin;

import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;

import unnamed.AnimatedSineDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.LiveManager;
import unnamed.PokemonGroup;
import unnamed.PumpkinGroup;
import unnamed.PumpkinLeaveAnimation;

public class PumpkinPokemonAnimation extends PokemonAnimation {

    public PumpkinPokemonAnimation(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public AnimatedSineDrawable createComponent() {
        return new PumpkinFrames(getContext());
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // The pumpkin-specific leave animation starts from the position left after super.onLeave.
        setLeaveAnimation(new PumpkinLeaveAnimation(getContext(), new ColorEvaluatorPair(posX, posY)));
    }

    @Override
    public PokemonGroup createGroup() {
        // The group is anchored where the creature currently sits.
        return new PumpkinGroup(getContext(), new ColorEvaluatorPair(posX, posY));
    }
}
