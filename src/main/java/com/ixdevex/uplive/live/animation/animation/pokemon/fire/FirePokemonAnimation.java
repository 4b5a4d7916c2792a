/*
 * Fire variant of the creature animation. It supplies the fire sprite as its component, and on
 * leaving it installs the generic leave animation at the current position.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.fire;

import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;

import unnamed.AnimatedSineDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.LeaveAnimation;
import unnamed.LiveManager;

public class FirePokemonAnimation extends PokemonAnimation {

    public FirePokemonAnimation(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public AnimatedSineDrawable createComponent() {
        return new FireFrames(getContext());
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // The leave animation starts at posX/posY as they stand after super.onLeave has run.
        setLeaveAnimation(new LeaveAnimation(getContext(), new ColorEvaluatorPair(posX, posY)));
    }
}
