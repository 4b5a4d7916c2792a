package com.ixdevex.uplive.live.animation.animation.pokemon;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.ixdevex.uplive.live.widget.LiveAnimationView;

import unnamed.AnimatedDrawable;
import unnamed.AnimationComponent;
import unnamed.AnimationListener;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;
import unnamed.LiveManager;
import unnamed.PokemonGroup;
import unnamed.PopupTaskBase;

/**
 * A pokemon of the room's fight (gift fight message): it appears on the fight view
 * (LiveAnimationView.play) at posX, posY, stays while the fight lasts (timeLeft seconds or until
 * the fight message ends or fails it), can be tapped (it shakes) and dragged, and leaves with the
 * leave animation its subclass sets in onLeave; the task ends when that animation is over.
 * Subclasses make the pokemon's frames (createComponent) and may make their own root
 * (createGroup).
 */
public abstract class PokemonAnimation extends PopupTaskBase {
    protected final LiveManager liveManager;
    /** Where the pokemon stands on the view: the middle, a third from the top, until moved. */
    protected float posX = DisplayUtils.screenWidth / 2f;
    protected float posY = DisplayUtils.screenHeight / 3f;
    protected AnimationComponent component;
    protected PokemonGroup pokemonGroupRoot;
    private AnimatedDrawable leaveAnimation;
    private int energy;
    private int timeLeft;
    private String transactionId;
    private boolean leaving;
    private boolean moved;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = this::leave;

    /** The components report their end here instead of to the task: only onComponentComplete decides. */
    private final AnimationListener componentListener = new AnimationListener() {
        @Override
        public void onAnimationFinished(Object animation) {
            if (animation instanceof AnimationComponent) {
                onComponentComplete((AnimationComponent) animation);
            }
        }
    };

    public PokemonAnimation(LiveManager liveManager) {
        super(liveManager.getContext());
        this.liveManager = liveManager;
    }

    /** The pokemon's frames, drawn inside its root. */
    public abstract AnimationComponent createComponent();

    /** The pokemon's root on the view, anchored where it stands. */
    public PokemonGroup createGroup() {
        return new PokemonGroup(getContext(), new ColorEvaluatorPair(posX, posY));
    }

    /** The view the pokemon plays on. */
    public LiveAnimationView getOwner() {
        return (LiveAnimationView) getHost();
    }

    @Override
    protected void playAnimation() {
        onStart();
    }

    /** Builds the root and the frames and shows them; the fight's time starts. */
    public void onStart() {
        pokemonGroupRoot = createGroup();
        component = createComponent();
        if (component instanceof AnimatedDrawable) {
            ((AnimatedDrawable) component).setAnimationListener(componentListener);
        }
        if (component != null) {
            pokemonGroupRoot.addChild(component);
        }
        pokemonGroupRoot.setAnimationListener(componentListener);
        addAnimation(pokemonGroupRoot);
        scheduleTimeUp();
    }

    /** The view got its size: a pokemon the user has not moved stands in its middle, a third from the top. */
    public void onSizeChanged(int w, int h) {
        if (moved || w <= 0 || h <= 0) {
            return;
        }
        posX = w / 2f;
        posY = h / 3f;
        if (pokemonGroupRoot != null) {
            pokemonGroupRoot.moveTo(posX, posY);
        }
    }

    /**
     * A component has ended: the leave animation ends the task, the frames ending makes the pokemon
     * leave; the root's pop-in ending is no end.
     */
    public void onComponentComplete(AnimationComponent animationComponent) {
        if (animationComponent != null && animationComponent == leaveAnimation) {
            finish();
        } else if (animationComponent != null && animationComponent == component) {
            leave();
        }
    }

    /** The pokemon starts to leave; subclasses then set the leave animation. */
    public void onLeave() {
        leaving = true;
        handler.removeCallbacks(timeUp);
    }

    /** The leave animation moves the pokemon (its root follows the animation's values). */
    public void setLeaveAnimation(AnimatedDrawable leave) {
        if (leave == null) {
            return;
        }
        leaveAnimation = leave;
        leave.setAnimationListener(componentListener);
        addAnimation(leave);
        if (leave.getAnimator() instanceof ValueAnimator && pokemonGroupRoot != null) {
            ((ValueAnimator) leave.getAnimator()).addUpdateListener(pokemonGroupRoot::follow);
        }
    }

    private void leave() {
        if (leaving || isFinished()) {
            return;
        }
        if (component == null) {
            // Never shown: nothing to animate out.
            leaving = true;
            finish();
            return;
        }
        onLeave();
    }

    /** The fight is over (the pokemon was beaten or the sender ended it): it leaves. */
    public void end() {
        leave();
    }

    /** The fight failed: the pokemon shakes and leaves. */
    public void fail() {
        if (!leaving && component != null) {
            shake();
        }
        leave();
    }

    /** A tap on the pokemon: it shakes. */
    public void onClick() {
        if (!leaving) {
            shake();
        }
    }

    /** Swings the root by up to 8 degrees, twice, in 320 ms. */
    public void shake() {
        if (pokemonGroupRoot == null) {
            return;
        }
        ColorEvaluatorPair start = pokemonGroupRoot.getCurrent();
        ColorEvaluatorPair value = PokemonGroup.copy(start);
        TypeEvaluator<ColorEvaluatorPair> evaluator = (fraction, a, b) ->
                value.setRotation(start.getRotation() + (float) (8 * Math.sin(4 * Math.PI * fraction)));
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, start);
        animator.setDuration(320);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(pokemonGroupRoot::follow);
        animator.start();
    }

    /** Whether (x, y) on the view is on the pokemon. */
    public boolean isTouched(float x, float y) {
        if (component == null || leaving) {
            return false;
        }
        Rect bounds = component.getBounds();
        return x >= posX + bounds.left && x <= posX + bounds.right
                && y >= posY + bounds.top && y <= posY + bounds.bottom;
    }

    /** The user drags the pokemon to (x, y). */
    public void moveTo(int x, int y) {
        moved = true;
        posX = x;
        posY = y;
        if (pokemonGroupRoot != null && !leaving) {
            pokemonGroupRoot.moveTo(x, y);
        }
    }

    /** The pokemon's picture is loaded again (after the storage permission came). */
    public void reload() {
        if (component != null) {
            component.prepare();
        }
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    /** Seconds the fight still lasts; a pokemon on screen leaves when they run out. */
    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
        if (component != null) {
            scheduleTimeUp();
        }
    }

    private void scheduleTimeUp() {
        handler.removeCallbacks(timeUp);
        if (timeLeft > 0 && !leaving) {
            handler.postDelayed(timeUp, timeLeft * 1000L);
        }
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void finish() {
        handler.removeCallbacks(timeUp);
        super.finish();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{transactionId=" + transactionId + ", energy=" + energy
                + ", timeLeft=" + timeLeft + ", leaving=" + leaving + "} " + super.toString();
    }
}
