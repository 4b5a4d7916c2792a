package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

/**
 * The root of a pokemon on the fight view: it draws nothing itself, its children (the pokemon's
 * frames) are drawn at its position. It pops in at its anchor (scale 0 to 1 in 400 ms); later
 * moves (drag, shake, leave) are applied through follow(), and every value also goes to the update
 * listener, so a pokemon shown in a view of its own can mirror it.
 */
public class PokemonGroup extends AnimatedDrawable<Drawable> {
    protected final ColorEvaluatorPair anchor;
    private ColorEvaluatorPair current;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    public PokemonGroup(Context context, ColorEvaluatorPair anchor) {
        super(context);
        this.anchor = anchor;
        this.current = copy(anchor);
    }

    @Override
    public Drawable createDrawable() {
        return null;
    }

    @Override
    public Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofObject(this, copy(anchor).setScale(0f), copy(anchor));
        animator.setDuration(400);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    public void setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        current = copy((ColorEvaluatorPair) animation.getAnimatedValue());
        super.onAnimationUpdate(animation);
        if (updateListener != null) {
            updateListener.onAnimationUpdate(animation);
        }
    }

    /** Takes the value of another animator (leave, shake, move) as the group's own. */
    public void follow(ValueAnimator animation) {
        ColorEvaluatorPair value = (ColorEvaluatorPair) animation.getAnimatedValue();
        current = copy(value);
        updateValue(value);
        hasFrame = true;
        if (updateListener != null) {
            updateListener.onAnimationUpdate(animation);
        }
        if (getHost() != null) {
            getHost().postInvalidate();
        }
    }

    /** The group's last value (position, scale, rotation, alpha). */
    public ColorEvaluatorPair getCurrent() {
        return copy(current);
    }

    /** Puts the group at (x, y) at once. */
    public void moveTo(float x, float y) {
        ColorEvaluatorPair target = getCurrent().setX(x).setY(y);
        ValueAnimator move = ValueAnimator.ofObject((fraction, start, end) -> end, target, target);
        move.setDuration(0);
        move.addUpdateListener(this::follow);
        move.start();
    }

    public static ColorEvaluatorPair copy(ColorEvaluatorPair p) {
        return new ColorEvaluatorPair(p.getX(), p.getY()).setScale(p.getScale()).setAlpha(p.getAlpha()).setRotation(p.getRotation());
    }
}
