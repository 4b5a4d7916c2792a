package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.BounceInterpolator;

/** The pumpkin pokemon's root: the pumpkin drops onto its anchor from 200 dp above and bounces. */
public class PumpkinGroup extends PokemonGroup {

    public PumpkinGroup(Context context, ColorEvaluatorPair anchor) {
        super(context, anchor);
    }

    @Override
    public Animator createAnimator() {
        ColorEvaluatorPair from = copy(anchor).setY(anchor.getY() - DisplayUtils.dp(200));
        ValueAnimator animator = ValueAnimator.ofObject(this, from, copy(anchor));
        animator.setDuration(800);
        animator.setInterpolator(new BounceInterpolator());
        return animator;
    }
}
