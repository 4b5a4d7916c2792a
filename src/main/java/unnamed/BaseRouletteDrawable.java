package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A piece of a canvas animation (see AnimationComponent) as the roulette and gift drawables name it. */
public abstract class BaseRouletteDrawable<T extends Drawable> extends AnimationComponent<T> {

    public BaseRouletteDrawable(Context context) {
        super(context);
    }

    /** The same setTaskCallback, keeping the piece's type for addAnimation chains. */
    @Override
    public BaseRouletteDrawable<T> setTaskCallback(AnimationListener callback) {
        super.setTaskCallback(callback);
        return this;
    }
}
