// Stand-in for androidx.interpolator:interpolator FastOutLinearInInterpolator (an AAR): the cubic curve (0.4, 0) (1, 1).
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutLinearInInterpolator extends PathInterpolator {
    public FastOutLinearInInterpolator() {
        super(0.4f, 0f, 1f, 1f);
    }
}
