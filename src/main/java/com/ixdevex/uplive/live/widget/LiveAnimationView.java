package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;
import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;
import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AnimationStateListener;
import unnamed.BaseRouletteDrawable;
import unnamed.PopupTaskBase;

/**
 * The room's animation layer (gifts, mounts, notices, the gift fight's pokemon): queued tasks play
 * one at a time in the order added (addAnimationFirst jumps the queue), effects play beside them,
 * and all are drawn on this view's canvas. Hidden (setShow(false)) it keeps playing but draws
 * nothing. Animated images load through the view's DraweeHolder.
 */
public class LiveAnimationView extends View implements AnimationStateListener {
    private final LinkedList<PopupTaskBase> animations = new LinkedList<>();
    private final List<PopupTaskBase> effects = new CopyOnWriteArrayList<>();
    private PopupTaskBase currentAnimation;
    private boolean show = true;
    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;

    public LiveAnimationView(Context context) {
        this(context, null);
    }

    public LiveAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        draweeHolder = DraweeHolder.create(new GenericDraweeHierarchy(getResources()), context);
    }

    public DraweeHolder<GenericDraweeHierarchy> getDraweeHolder() {
        return draweeHolder;
    }

    /** Queues the task; it plays when those before it are done. */
    public void addAnimation(PopupTaskBase task) {
        if (task == null) {
            return;
        }
        animations.addLast(task);
        playNext();
    }

    /** Queues the task ahead of the others. */
    public void addAnimationFirst(PopupTaskBase task) {
        if (task == null) {
            return;
        }
        animations.addFirst(task);
        playNext();
    }

    /** Plays the effect at once, beside the queue. */
    public void addEffect(PopupTaskBase effect) {
        if (effect == null) {
            return;
        }
        effects.add(effect);
        effect.attachView(this);
        effect.start();
        invalidate();
    }

    /** Plays the task now (the fight view plays its pokemon one after the other itself). */
    public void play(PopupTaskBase task) {
        if (task == null || task == currentAnimation) {
            return;
        }
        currentAnimation = task;
        task.attachView(this);
        if (task instanceof PokemonAnimation && getWidth() > 0) {
            ((PokemonAnimation) task).onSizeChanged(getWidth(), getHeight());
        }
        task.start();
        invalidate();
    }

    private void playNext() {
        if (currentAnimation != null || animations.isEmpty()) {
            return;
        }
        play(animations.poll());
    }

    public PopupTaskBase getCurrentAnimation() {
        return currentAnimation;
    }

    /** The tasks still waiting. */
    public List<PopupTaskBase> getAnimations() {
        return animations;
    }

    /** Drops the queue and ends what is playing. */
    public void clear() {
        animations.clear();
        PopupTaskBase current = currentAnimation;
        currentAnimation = null;
        if (current != null) {
            current.finish();
        }
        for (PopupTaskBase effect : effects) {
            effect.finish();
        }
        effects.clear();
        invalidate();
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    /** The sound switch changed: the playing gift's videos take the new volume. */
    public void switchSound() {
        PopupTaskBase current = currentAnimation;
        if (current == null) {
            return;
        }
        for (BaseRouletteDrawable component : current.getAnimations()) {
            if (component instanceof Mp4Component) {
                ((Mp4Component) component).applyVolume();
            }
        }
    }

    @Override
    public void onAnimationStart(PopupTaskBase task) {
        invalidate();
    }

    @Override
    public void onAnimationComplete(PopupTaskBase task) {
        if (task == currentAnimation) {
            currentAnimation = null;
            playNext();
        } else {
            effects.remove(task);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (currentAnimation instanceof PokemonAnimation) {
            ((PokemonAnimation) currentAnimation).onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!show) {
            return;
        }
        for (PopupTaskBase effect : effects) {
            effect.draw(canvas);
        }
        PopupTaskBase current = currentAnimation;
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        draweeHolder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        draweeHolder.onDetach();
    }
}
