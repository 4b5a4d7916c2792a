/*
 * Supplies a glare drawable and its animation. A higher- or lower-detail mipmap is chosen by
 * device tier, drawn centred on the origin, and animated by two 167 ms linear steps played one
 * after the other after startDelay. Passing this to ValueAnimator.ofObject makes this object the
 * TypeEvaluator for the ColorEvaluatorPair states.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;

public class GlareAnimationView extends AnimatedDrawable {

    private int size;
    private int startDelay;

    public GlareAnimationView(Context context, int size, int startDelay) {
        super(context);
        this.size = size;
        this.startDelay = startDelay;
    }

    @Override
    public Drawable createDrawable() {
        if (AppConfig.isHighEndDevice()) {
            return getContext().getResources().getDrawable(R.mipmap.glare);
        } else {
            return getContext().getResources().getDrawable(R.mipmap.glare_low);
        }

    }

    @Override
    public Rect getDrawBounds() {
        int width = DisplayUtils.dpToPx(size);
        // Keeps the image's aspect ratio. A 100 px width with a 200 by 50 intrinsic size gives 100
        // * 50 / 200 = 25 px.
        int height = (int) ((float) width * (float) getDrawable().getIntrinsicHeight() / (float) getDrawable().getIntrinsicWidth());
        // Integer halving drops a pixel on odd sizes: a width of 101 gives -50 to 50.
        Rect rect = new Rect(-width / 2, -height / 2, width / 2, height / 2);
        return rect;
    }

    @Override
    public Animator createAnimator() {
        // Alpha starts at 128 and rises to 255, then falls to 0 while the scale shrinks to 0.
        ColorEvaluatorPair startState = (new ColorEvaluatorPair(0.0F, 0.0F)).setAlpha(125 + 3);
        ColorEvaluatorPair endState = (new ColorEvaluatorPair(0.0F, 0.0F)).setAlpha(255);
        ColorEvaluatorPair endState2 = (new ColorEvaluatorPair(0.0F, 0.0F)).setAlpha(0).setScale(0.0F);

        ValueAnimator fadeIn = ValueAnimator.ofObject(this, startState, endState);
        fadeIn.setDuration(167L);
        fadeIn.setInterpolator(new LinearInterpolator());
        ValueAnimator fadeOut = ValueAnimator.ofObject(this, endState, endState2);
        fadeOut.setDuration(167L);
        fadeOut.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeIn, fadeOut);
        set.setStartDelay((long) startDelay);
        return set;
    }
}
