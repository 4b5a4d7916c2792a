package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of a canvas animation drawn on a host view: it wraps a drawable (made by
 * createDrawable) placed at getBounds() around the current position, and draws it moved, rotated,
 * scaled and faded by the last animated value (updateValue). Children are drawn inside the same
 * transform and share the host. (BaseRouletteDrawable is the same class under the name the
 * drawables use.)
 */
public abstract class AnimationComponent<T extends Drawable> {
    private final Context context;
    private View host;
    private T drawable;
    private ColorEvaluatorPair evaluatorValue;
    private final List<AnimationComponent> children = new ArrayList<>();
    private float x;
    private float y;
    private float scale = 1f;
    private float rotation;
    private int alpha = 255;

    public AnimationComponent(Context context) {
        this.context = context;
    }

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    /** dp in pixels, as the pieces place themselves around their origin. */
    public int dp2Px(float dp) {
        return dpToPx(dp);
    }

    /** The screen size; pieces start from a point of the screen (e.g. its middle). */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public Context getContext() {
        return context;
    }

    public View getHost() {
        return host;
    }

    /** The host view under the name the roulette pieces use. */
    public View getHostView() {
        return host;
    }

    public Context getHostContext() {
        return context;
    }

    public void setHost(View host) {
        this.host = host;
        for (AnimationComponent child : children) {
            child.setHost(host);
        }
    }

    public T getDrawable() {
        return drawable;
    }

    public T getCurrentDrawable() {
        return drawable;
    }

    public void setDrawable(T drawable) {
        this.drawable = drawable;
        if (host != null) {
            host.postInvalidate();
        }
    }

    /** Makes the drawable; by default the one loadDrawable gives. */
    public T createDrawable() {
        return loadDrawable();
    }

    /** The drawable a piece loads from its resources (none by default). */
    public T loadDrawable() {
        return null;
    }

    /** The listener told when this piece has finished (its task). */
    public AnimationComponent<T> setTaskCallback(AnimationListener callback) {
        if (this instanceof AnimatedDrawable) {
            ((AnimatedDrawable<?>) this).setAnimationListener(callback);
        }
        return this;
    }

    /** Where the drawable sits around the current position; by default its own size, centred. */
    public Rect getDrawBounds() {
        int w = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int h = drawable == null ? 0 : drawable.getIntrinsicHeight();
        return new Rect(-w / 2, -h / 2, w / 2, h / 2);
    }

    public Rect getBounds() {
        return calculateBounds();
    }

    /** The bounds the drawable is set to (its draw bounds unless a piece works them out). */
    public Rect calculateBounds() {
        return createBounds();
    }

    public Rect createBounds() {
        return getDrawBounds();
    }

    /** The area the piece draws in (its draw bounds unless a piece clips otherwise). */
    public Rect getClipRect() {
        return getDrawBounds();
    }

    /** Hook run when the piece is released. */
    protected void onDestroy() {
    }

    public void addChild(AnimationComponent child) {
        children.add(child);
        child.setHost(host);
    }

    /** Makes the drawable and places it, then prepares the children. */
    public void prepare() {
        if (drawable == null) {
            drawable = createDrawable();
        }
        if (drawable != null) {
            drawable.setBounds(getBounds());
        }
        for (AnimationComponent child : children) {
            child.setHost(host);
            child.prepare();
        }
        startAnimation();
    }

    public void startAnimation() {
    }

    public ColorEvaluatorPair getEvaluatorValue() {
        return evaluatorValue;
    }

    public void setEvaluatorValue(ColorEvaluatorPair evaluatorValue) {
        this.evaluatorValue = evaluatorValue;
    }

    /** Takes the position, scale, rotation and alpha of an animated value. */
    public void updateValue(ColorEvaluatorPair value) {
        if (value == null) {
            return;
        }
        x = value.getX();
        y = value.getY() + value.getOffset();
        scale = value.getScale();
        rotation = value.getRotation();
        alpha = value.getAlpha();
    }

    public void onDraw(Canvas canvas) {
        draw(canvas);
    }

    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        if (drawable != null) {
            drawable.setAlpha(Math.max(0, Math.min(255, alpha)));
            drawable.draw(canvas);
        }
        for (AnimationComponent child : children) {
            child.onDraw(canvas);
        }
        canvas.restoreToCount(save);
    }

    public void release() {
        for (AnimationComponent child : children) {
            child.release();
        }
        children.clear();
        onDestroy();
        host = null;
    }
}
