package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws one animation (the spin wheels): play/playAnimation attach it, the view draws
 * it on every frame while it runs, start() starts it, release() stops and drops it.
 */
public class AnimationView extends View {

    /** What the view draws: it draws itself into the view's size and asks the view to redraw while it moves. */
    public interface Animation {
        void attach(View view);

        void draw(Canvas canvas, int width, int height);

        void start();

        void release();
    }

    private Animation animation;

    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) {
            this.animation.release();
        }
        this.animation = animation;
        if (animation != null) {
            animation.attach(this);
        }
        invalidate();
    }

    public void play(Animation animation) {
        playAnimation(animation);
    }

    /** Plays the animation (the async PK overlay's form). */
    public void setAnimation(Animation animation) {
        playAnimation(animation);
    }

    public void start() {
        if (animation != null) {
            animation.start();
        }
    }

    public void release() {
        if (animation != null) {
            animation.release();
            animation = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animation != null) {
            animation.draw(canvas, getWidth(), getHeight());
        }
    }
}
