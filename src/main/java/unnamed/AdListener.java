/*
 * Callback pair for ad show and close, each passed the BaseAnimator.
 */
package unnamed;

public interface AdListener {
    void onAdShow(BaseAnimator animator);
    void onAdClose(BaseAnimator animator);
}
