package unnamed;

import android.animation.Animator;

/**
 * Plays one animator of a gift grid cell (the selected gift's pulse) and lets the adapter stop
 * every cell's player at once when the grid is released.
 */
public class GiftAnimationPlayer {
    private Animator animator;

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    public void addListener(Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.addListener(listener);
        }
    }

    public void start() {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
