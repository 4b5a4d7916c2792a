package unnamed;

/** Hears when a queued popup animation starts and when it has finished. */
public interface AnimationStateListener {
    void onAnimationStart(PopupTaskBase task);

    void onAnimationComplete(PopupTaskBase task);
}
