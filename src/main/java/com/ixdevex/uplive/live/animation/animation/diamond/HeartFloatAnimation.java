/*
 * Draws one heart, picked at random from seven or ten images depending on
 * NetworkUtils.hasExtendedHearts(). The heart rises half the screen height from near a bottom
 * corner over ten seconds, drifts sideways by a random amount, grows quickly at first and fades
 * out. The image list, bottom margin and draw bounds are static, so the first instance fixes them
 * for every later heart. createAnimator supplies the endpoints, and evaluate turns each fraction
 * into position, scale and alpha.
 */
package com.ixdevex.uplive.live.animation.animation.diamond;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.aig.ludoup.R;

import java.util.Random;

import unnamed.AnimatedDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;
import unnamed.NetworkUtils;

class HeartFloatAnimation extends AnimatedDrawable<Drawable> {

    private static Rect heartBounds;

    private static int[] heartDrawables;
    private static int bottomMargin;
    private int sideOffset;

    private boolean fromLeft;

    public HeartFloatAnimation(Context context, boolean fromLeft) {
        super(context);

        if (heartDrawables == null) {
            heartDrawables = NetworkUtils.hasExtendedHearts()? new int[]{
                    R.mipmap.heart1, R.mipmap.heart2, R.mipmap.heart3, R.mipmap.heart4, R.mipmap.heart5,
                    R.mipmap.heart6, R.mipmap.heart7, R.mipmap.heart8, R.mipmap.heart9, R.mipmap.heart10
            } : new int[]{
                    R.mipmap.heart1, R.mipmap.heart2, R.mipmap.heart3, R.mipmap.heart4, R.mipmap.heart5,
                    R.mipmap.heart6, R.mipmap.heart7};
        }

        if (bottomMargin == 0) {
            bottomMargin = DisplayUtils.dp(70);
        }

        if (sideOffset == 0) {
            // Horizontal inset from the chosen edge: 70dp when rising from the left, otherwise
            // 91.5dp from the right edge.
            sideOffset = DisplayUtils.dp(fromLeft ? 70 : 91.5f);
        }

        this.fromLeft = fromLeft;
    }

    @Override
    public ValueAnimator createAnimator() {
        ColorEvaluatorPair startValue = new ColorEvaluatorPair(fromLeft ? sideOffset :
                DisplayUtils.screenWidth - sideOffset, DisplayUtils.screenHeight - bottomMargin).withScale(0.05f).withAlpha(200);

        // The end x is shifted by a random amount within about ±15% of screen width: on a 1080px
        // screen, nextInt(324) gives 0–323, and minus 162 that is −162 to +161px. The width must
        // make that bound at least 1, or nextInt throws.
        ColorEvaluatorPair endValue = new ColorEvaluatorPair(startValue.getX() + new Random().nextInt((int) (DisplayUtils.screenWidth * 0.3f)) - (DisplayUtils.screenWidth * 0.15f),
                startValue.getY() - (DisplayUtils.screenHeight * 0.5f)).withScale(0.4f).withAlpha(0);

        ValueAnimator animator = ValueAnimator.ofObject(this, startValue, endValue);
        animator.setDuration(10000);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    @Override
    public Drawable createDrawable() {
        Resources rs = getContext().getResources();
        // mutate() gives this heart its own drawable state, so its alpha changes don't reach other
        // users of the same resource.
        Drawable drawable = rs.getDrawable(heartDrawables[new Random().nextInt(heartDrawables.length)]);
        return drawable.mutate();
    }

    @Override
    public Rect getDrawBounds() {
        if (heartBounds == null) {
            int heartWidth = DisplayUtils.dp(72);
            // Height keeps the first heart image's aspect ratio at a 72dp width; later hearts
            // reuse these bounds whatever image they draw.
            int heartHeight = getDrawable().getIntrinsicHeight() * heartWidth / getDrawable().getIntrinsicWidth();
            heartBounds = new Rect(-heartWidth / 2, -heartHeight / 2, heartWidth / 2, heartHeight / 2);
        }
        return heartBounds;
    }

    @Override
    public ColorEvaluatorPair evaluate(float fraction, ColorEvaluatorPair startValue, ColorEvaluatorPair endValue) {
        float x = startValue.getX() + fraction * (endValue.getX() - startValue.getX());
        float y = startValue.getY() + fraction * (endValue.getY() - startValue.getY());

        // Alpha falls linearly from 200 to 0; at fraction 0.5 it is 200 + (int)(−100) = 100.
        int alpha = startValue.getAlpha() + (int) (fraction * (endValue.getAlpha() - startValue.getAlpha()));
        // scale grows during the first tenth of the animation, then stays at the end scale
        float scale = fraction < 0.1F ? startValue.getScale() + (fraction / 0.1f) * (endValue.getScale() - startValue.getScale()) : endValue.getScale();
        float rotation = startValue.getRotation() + fraction * (endValue.getRotation() - startValue.getRotation());

        ColorEvaluatorPair interpolatedValue = new ColorEvaluatorPair(x, y).withScale(scale).withAlpha(alpha);
        interpolatedValue.withRotation(rotation);
        return interpolatedValue;
    }
}
