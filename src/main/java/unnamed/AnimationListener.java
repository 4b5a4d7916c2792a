package unnamed;


/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface AnimationListener {
    default void onAnimationEnd(com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component component) {
    }

    default void onAnimationFinished(Object animation) {
    }

    /** A webp pokemon animation finished. */
    default void onFinished(Object component) {
    }

    default void onAnimationEnd(PopupTaskBase task) {
    }

    default void onAnimationStart(PopupTaskBase task) {
    }

    default void onStart(Animation animation) {
    }

    default void onComplete(Animation animation) {
    }
}
