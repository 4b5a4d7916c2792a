package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ixdevex.uplive.utils.manager.LiveBalloonManager;

/**
 * One avatar on the lucky-roulette wheel (RouletteWheelDrawable): the image of uri (a user's
 * avatar URL, or "res:///<id>" for a drawable of the app) drawn sizeDp wide, centred at (x, y)
 * around the wheel's centre and turned by rotation degrees so it faces outwards.
 */
public class AvatarDrawable extends BaseRouletteDrawable<Drawable> {
    private final Uri uri;
    private final float sizeDp;

    public AvatarDrawable(Context context, Uri uri, float x, float y, float rotation, float sizeDp) {
        super(context);
        this.uri = uri;
        this.sizeDp = sizeDp;
        updateValue(new ColorEvaluatorPair(x, y).withRotation(rotation));
    }

    @Override
    public Drawable loadDrawable() {
        if (uri == null) {
            return null;
        }
        if ("res".equals(uri.getScheme())) {
            try {
                return getContext().getResources().getDrawable(Integer.parseInt(uri.getLastPathSegment()));
            } catch (Exception e) {
                return null;
            }
        }
        // A remote avatar is drawn once it has loaded.
        LiveBalloonManager.loadBitmap(getContext(), uri.toString(), bitmap -> {
            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            drawable.setBounds(getBounds());
            setDrawable(drawable);
        });
        return null;
    }

    @Override
    public Rect getDrawBounds() {
        int half = dp2Px(sizeDp) / 2;
        return new Rect(-half, -half, half, half);
    }
}
