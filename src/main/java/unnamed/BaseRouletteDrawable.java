package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A piece of a canvas animation (see AnimationComponent) as the roulette and gift drawables name it. */
public abstract class BaseRouletteDrawable<T extends Drawable> extends AnimationComponent<T> {

    public BaseRouletteDrawable(Context context) {
        super(context);
    }

    /** The host view the piece is drawn on (its measured size places the wheel). */
    public View getView() {
        return getHost();
    }

    /** Places the piece's child drawables (the wheel's avatars) once the host is measured; runs as the piece is prepared. */
    public void layoutAvatars() {
    }

    @Override
    public void prepare() {
        layoutAvatars();
        super.prepare();
    }

    /** The same setTaskCallback, keeping the piece's type for addAnimation chains. */
    @Override
    public BaseRouletteDrawable<T> setTaskCallback(AnimationListener callback) {
        super.setTaskCallback(callback);
        return this;
    }
}
