package unnamed;

import android.content.Context;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;

/**
 * The built-in pet of gift id 2003 (LiveAnimationHolder.createPokemonAnimation), drawn like the
 * other built-in pets (fire 2001, water 2002): its frames loop on a sine path, and it leaves with
 * the common leave animation from where it is.
 */
public class DZHPAnimation extends PokemonAnimation {

    public DZHPAnimation(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public AnimatedSineDrawable createComponent() {
        return new Frames(getContext());
    }

    @Override
    public void onLeave() {
        super.onLeave();
        setLeaveAnimation(new LeaveAnimation(getContext(), new ColorEvaluatorPair(posX, posY)));
    }

    private static class Frames extends AnimatedSineDrawable {
        Frames(Context context) {
            super(context);
        }

        @Override
        public FrameDrawable createDrawable() {
            int[] frames = {R.mipmap.dzhp1, R.mipmap.dzhp2, R.mipmap.dzhp3};
            return new FrameDrawable(getContext(), 100, frames);
        }
    }
}
