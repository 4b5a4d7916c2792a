/*
 * Drives a drawable's frames from an Android Animator. prepare builds the animator through the
 * subclass's createAnimator, registers this object as its update and lifecycle listener, and
 * starts it. Each update passes the animated ColorEvaluatorPair to updateValue, records that a
 * frame exists and invalidates the host. evaluate interpolates position, scale, rotation and alpha
 * linearly into one reused pair object. When the animator ends, running is cleared and the
 * optional AnimationListener gets onAnimationFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class AnimatedDrawable<T extends Drawable> extends BaseRouletteDrawable<T> implements
        ValueAnimator.AnimatorUpdateListener, Animatable, Animator.AnimatorListener,
        TypeEvaluator<ColorEvaluatorPair> {
    /**
     * Set by start and cleared by stop, but only when an animator exists; onAnimationEnd also
     * clears it.
     */
    private boolean running;
    /**
     * Stays false until the first animation update, so onDraw draws nothing before any value has
     * been applied.
     */
    public boolean hasFrame = false;
    private Animator animator;
    private AnimationListener animationListener;

    public AnimatedDrawable(Context context) {
        super(context);
    }

    public AnimatedDrawable<T> setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }
    
    @Override
    public void release() {
        // Listeners are removed before stop cancels the animator, so that cancel cannot reach
        // onAnimationEnd or call onAnimationFinished during release.
        animationListener = null;
        if (animator != null) {
            animator.removeAllListeners();
        }
        stop();
        super.release();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        if (hasFrame) {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void prepare() {
        super.prepare();
        // setAnimator detaches and cancels any earlier animator before attaching the new one, so a
        // repeated prepare does not leave two animators updating this drawable.
        setAnimator(createAnimator());
        start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * Android also calls this after cancel, so stop leads here too while the listeners are still
     * attached.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        running = false;
        if (animationListener != null) {
            animationListener.onAnimationFinished(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce ColorEvaluatorPair values, usually by using this
        // object as its TypeEvaluator.
        updateValue((ColorEvaluatorPair) animation.getAnimatedValue());
        
        hasFrame = true;
        
        if (getHost() == null) {
            return;
        }
        
        if (getHost() == null) {
            return;
        }
        getHost().invalidate();
    }

    @Override
    public void start() {
        if (animator != null) {
            animator.start();
            running = true;
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            running = false;
        }
    }

    
    @Override
    public ColorEvaluatorPair evaluate(float fraction, ColorEvaluatorPair startValue, ColorEvaluatorPair endValue) {
        // Each field is start plus (end minus start) times fraction. For example, x from 0 to 100
        // at fraction 0.25 gives 25.
        float e = startValue.getX() + ((endValue.getX() - startValue.getX()) * fraction);
        float f = startValue.getY() + ((endValue.getY() - startValue.getY()) * fraction);

        // The int cast truncates toward zero. For example, alpha from 0 to 255 at 0.5 gives 127.
        int b = startValue.getAlpha() + (int) ((endValue.getAlpha() - startValue.getAlpha()) * fraction);

        float d = startValue.getScale() + ((endValue.getScale() - startValue.getScale()) * fraction);

        float c = startValue.getRotation() + ((endValue.getRotation() - startValue.getRotation()) * fraction);
        // the evaluated value object is created once and reused
        if (getEvaluatorValue() == null) {
            setEvaluatorValue(new ColorEvaluatorPair());
        }
        // The same object is overwritten on every call, so a caller that keeps a value across
        // frames must copy it.
        getEvaluatorValue().setX(e)
                .setY(f)
                .setScale(d)
                .setAlpha(b)
                .setRotation(c);
        return getEvaluatorValue();
    }

    public abstract Animator createAnimator();

    public Animator getAnimator() {
        
        return animator;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    /**
     * The old animator is stripped of its listeners and cancelled, and so are any ValueAnimator
     * children if it is a set. After that its updates no longer reach this drawable. A null
     * argument just clears the field.
     */
    public void setAnimator(Animator animator) {
        
        if (this.animator != null) {
            if (this.animator instanceof AnimatorSet) {
                for (Animator item : ((AnimatorSet) this.animator).getChildAnimations()) {
                    if (item instanceof ValueAnimator) {
                        ((ValueAnimator) item).removeAllUpdateListeners();
                        item.removeAllListeners();
                        item.cancel();
                    }
                }
            }
            this.animator.removeAllListeners();
            this.animator.cancel();
        }
        this.animator = animator;
        if (animator == null) {
            return;
        }
        if (animator instanceof AnimatorSet) {
            for (Animator item : ((AnimatorSet) animator).getChildAnimations()) {
                if (item instanceof ValueAnimator) {
                    ((ValueAnimator) item).addUpdateListener(this);
                }
            }
        }
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).addUpdateListener(this);
        }
        // Only the top-level animator gets lifecycle callbacks, so a set reports its end once
        // rather than once per child.
        animator.addListener(this);
    }
}
