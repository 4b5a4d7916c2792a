/*
 * Holds the shared state of a view animation: the target view, two collaborators given at
 * construction, an interpolator, a duration and a running flag. Each subclass does its own setup
 * in setup(), which the constructor calls as its last step.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;

public abstract class BaseAnimator {

    public AdListener owner;

    public View view;

    public LiveManager context;

    public TimeInterpolator interpolator;
    public long duration;

    public boolean running = false;

    public BaseAnimator(View view, AdListener owner, LiveManager context) {
        this.view = view;
        this.owner = owner;
        this.context = context;
        // setup() runs inside this constructor, so subclass field initialisers and subclass
        // constructor bodies have not yet run when it is called.
        setup();
    }

    public abstract void setup();

    public long getDuration() {
        return this.duration;
    }

    public TimeInterpolator getInterpolator() {
        return this.interpolator;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Only clears the running flag; the duration and interpolator keep their values.
     */
    public void reset2() {
        this.running = false;
    }

    public void setDuration2(long duration) {
        this.duration = duration;
    }

    public void setInterpolator2(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

}
