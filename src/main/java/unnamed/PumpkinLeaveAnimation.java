/*
 * Builds the leave animator as a ValueAnimator that uses this object as its evaluator. It runs
 * between a fresh point at the start and a point one screen width to the right.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;

/** The pumpkin's exit: it rolls off to the side (one turn) and fades out over 800 ms. */
public class PumpkinLeaveAnimation extends LeaveAnimation {
    private final ColorEvaluatorPair start;

    public PumpkinLeaveAnimation(Context context, ColorEvaluatorPair start) {
        super(context, start);
        this.start = start;
    }

    @Override
    public Animator createAnimator() {
        // Example: a start at x=100 on a 1080-px-wide screen ends at x=1180, so the exit always
        // finishes off the screen.
        ColorEvaluatorPair end = new ColorEvaluatorPair(start.getX() + DisplayUtils.screenWidth, start.getY())
                .setRotation(360).setAlpha(0);
        ValueAnimator animator = ValueAnimator.ofObject(this, new ColorEvaluatorPair(start.getX(), start.getY()), end);
        animator.setDuration(800);
        // AccelerateInterpolator starts slow and speeds up, so the roll gathers speed as it
        // leaves.
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }
}
