package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;

/**
 * A pokemon's exit: from where it stands it rises out of view and fades out over 600 ms. It draws
 * nothing itself; its animated value (position and alpha) moves the pokemon it is set on.
 */
public class LeaveAnimation extends AnimatedDrawable<Drawable> {
    private final ColorEvaluatorPair start;

    public LeaveAnimation(Context context, ColorEvaluatorPair start) {
        super(context);
        this.start = start;
    }

    @Override
    public Drawable createDrawable() {
        return null;
    }

    @Override
    public Animator createAnimator() {
        ColorEvaluatorPair end = new ColorEvaluatorPair(start.getX(), start.getY() - DisplayUtils.screenHeight / 2f)
                .setAlpha(0);
        ValueAnimator animator = ValueAnimator.ofObject(this, new ColorEvaluatorPair(start.getX(), start.getY()), end);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }
}
