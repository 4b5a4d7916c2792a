package unnamed;

import android.view.animation.Interpolator;

/**
 * The entrance banner's one slide across the room: it comes in fast (first 15% of the time, to
 * the middle), stays in the middle, and leaves fast (last 15%).
 */
public class EnterRoomInterpolator implements Interpolator {
    private static final float IN = 0.15f;
    private static final float OUT = 0.85f;

    @Override
    public float getInterpolation(float t) {
        if (t < IN) {
            float p = t / IN;
            return 0.5f * (1 - (1 - p) * (1 - p));
        }
        if (t <= OUT) {
            return 0.5f;
        }
        float p = (t - OUT) / (1 - OUT);
        return 0.5f + 0.5f * p * p;
    }
}
