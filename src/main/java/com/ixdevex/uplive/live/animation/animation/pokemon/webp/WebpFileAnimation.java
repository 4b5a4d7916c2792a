/*
 * A creature animation whose sprite is an animated picture loaded from a local file through the
 * owner's DraweeHolder. reload asks the component to load the file again. When a
 * WebpPokemonComponent reports completion, the report is not passed to the parent handler, so the
 * picture finishing does not end the animation. Leaving uses the generic leave animation at the
 * current position.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.webp;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;

import java.io.File;

import unnamed.AnimatedSineDrawable;
import unnamed.AnimationComponent;
import unnamed.ColorEvaluatorPair;
import unnamed.LeaveAnimation;
import unnamed.LiveManager;
import unnamed.Logger;

public class WebpFileAnimation extends PokemonAnimation {
    /**
     * Source file for the picture. It becomes a file URI each time a component is created.
     */
    public File file;

    public WebpFileAnimation(LiveManager liveManager, @NonNull File file) {
        super(liveManager);
        this.file = file;
    }

    @Override
    public AnimatedSineDrawable createComponent() {
        // The holder comes from the owner, so the component draws whatever that holder's
        // controller last loaded.
        return new WebpPokemonComponent(getContext(), getOwner().getDraweeHolder(), Uri.fromFile(file));
    }

    public void reloadImage() {
        // The instanceof test also rejects null, so nothing happens before a component exists or
        // when it is another type.
        if (component != null && component instanceof WebpPokemonComponent) {
            ((WebpPokemonComponent) component).loadImage();
        }
    }

    /** The picture is read from the file again (it may be readable only now). */
    @Override
    public void reload() {
        reloadImage();
    }

    @Override
    public void onComponentComplete(AnimationComponent component) {
        Logger.debug("WebpPokemonAnimation", "onComponentComplete.component=" + component);
        // Completion reported by a WebpPokemonComponent stops here. Only other components reach
        // super.onComponentComplete.
        if (!(component instanceof WebpPokemonComponent)) {
            super.onComponentComplete(component);
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();
        setLeaveAnimation(new LeaveAnimation(getContext(), new ColorEvaluatorPair(posX, posY)));
    }
}
