/*
 * Holds the user label still for three seconds at a fixed offset from the anchor: half its width
 * plus 20dp to the left and 135dp up. Start and end are the same point, so the label never moves.
 */
package com.ixdevex.uplive.live.animation.animation.guardian;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.ixdevex.uplive.live.animation.animation.userlabel.UserLabelAnimation;

import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;
import unnamed.GiftSendModel;

class GuardianLabelAnimation extends UserLabelAnimation {

    public GuardianLabelAnimation(Context context, GiftSendModel model) {
        super(context, model);
    }

    @Override
    public ValueAnimator createAnimator() {
        ColorEvaluatorPair startValue = new ColorEvaluatorPair(-getLabelWidth() / 2 - DisplayUtils.dp(20), -DisplayUtils.dp(135));
        ColorEvaluatorPair endValue = startValue;

        ValueAnimator animator = ValueAnimator.ofObject(this, startValue, endValue);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
