/*
 * Draws the guardian's nickname as outlined text after the same 1200ms delay as the circle, but
 * runs 4800ms, 600ms longer. The text moves from the anchor, starting at alpha 0, to 60dp above it
 * over the first 200ms. It holds there for 4100ms, then fades to alpha 0 in place over 500ms.
 * evaluate maps each fraction onto these phases using the stored states.
 */
package com.ixdevex.uplive.live.animation.animation.guardian;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.aig.ludoup.R;

import unnamed.AnimatedDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;
import unnamed.TextDrawable;

class GuardianNameAnimation extends AnimatedDrawable<TextDrawable> {

    private int startDelay = 1200;
    private int duration = 4800;
    private int fadeInTime = 200;
    private int fadeOutTime = 500;
    /**
     * 4800 − 200 − 500 = 4100ms, fixed when the field initializers run.
     */
    private int holdTime = (duration - fadeInTime - fadeOutTime);

    private ColorEvaluatorPair startValue = new ColorEvaluatorPair(0, 0).withAlpha(0);

    private ColorEvaluatorPair midValue = new ColorEvaluatorPair(0, -DisplayUtils.dp(60));

    private ColorEvaluatorPair endValue = new ColorEvaluatorPair(0, -DisplayUtils.dp(60)).withAlpha(0);
    private String nickname;

    public GuardianNameAnimation(Context context, String nickname) {
        super(context);
        this.nickname = nickname;
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofObject(this, startValue);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    public TextDrawable createDrawable() {

        TextDrawable textDrawable = new TextDrawable(getContext());

        textDrawable.setText(this.nickname);
        textDrawable.setTextSize(20);
        textDrawable.setTextColor(getContext().getResources().getColor(R.color.guardian_theme));
        textDrawable.setStroke(2, getContext().getResources().getColor(R.color.guardian_stroke));

        // Trims two characters at a time and appends "..." until the text fits in 80% of screen
        // width or two or fewer characters remain. A 10-character name that never fits ends as 2
        // characters plus "...". The field itself is shortened, without the dots.
        while (this.nickname.length() > 2 && textDrawable.getIntrinsicWidth() > (DisplayUtils.screenWidth * 0.8f)) {
            this.nickname = this.nickname.substring(0, this.nickname.length() - 2);
            textDrawable.setText(this.nickname  + "...");
        }

        return textDrawable;
    }

    @Override
    public Rect getDrawBounds() {
        int width = getDrawable().getIntrinsicWidth();
        // Height works out to the intrinsic height, and the box is centered on the anchor.
        int height = (int) ((float) width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth());
        return new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    @Override
    public ColorEvaluatorPair evaluate(float fraction, ColorEvaluatorPair startValue, ColorEvaluatorPair endValue) {
        // With 4800ms, fraction 0.5 is 2400ms, which falls in the hold; 0.95 is 4560ms, which is
        // (4560 − 4300) / 500 = 0.52 of the way through the fade-out.
        int elapsedTime = (int)(fraction * duration);

        ColorEvaluatorPair result;

        if (elapsedTime < fadeInTime) {
            result = super.evaluate((float)elapsedTime / (float)fadeInTime, this.startValue, this.midValue);
        }
        else if (elapsedTime < fadeInTime + holdTime) {
            result = this.midValue;
        }
        else {
            result = super.evaluate(((float)elapsedTime - fadeInTime - holdTime) / (float)fadeOutTime, this.midValue, this.endValue);
        }

        return result;
    }
}
