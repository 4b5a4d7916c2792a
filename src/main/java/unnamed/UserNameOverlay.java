package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

/**
 * The sender's name, shown over the gift animation, above the receiver's name. It fades in
 * over 300 ms.
 */
public class UserNameOverlay extends AnimatedDrawable<TextDrawable> {
    private final String text;

    public UserNameOverlay(Context context, String text) {
        super(context);
        this.text = text == null ? "" : text;
    }

    @Override public TextDrawable createDrawable() {
        TextDrawable textDrawable = new TextDrawable(getContext());
        textDrawable.setText(text);
        textDrawable.setTextSize(16.0F);
        textDrawable.setTextColor(Color.WHITE);
        return textDrawable;
    }

    @Override public Rect getDrawBounds() {
        int w = getDrawable().getIntrinsicWidth();
        int h = getDrawable().getIntrinsicHeight();
        return new Rect(-w / 2, -h / 2, w / 2, h / 2);
    }

    @Override public Animator createAnimator() {
        ColorEvaluatorPair from = new ColorEvaluatorPair(DisplayUtil.screenWidth.intValue() / 2, DisplayUtil.dp2px(200.0F)).setAlpha(0);
        ColorEvaluatorPair to = new ColorEvaluatorPair(DisplayUtil.screenWidth.intValue() / 2, DisplayUtil.dp2px(200.0F)).setAlpha(255);
        ValueAnimator animator = ValueAnimator.ofObject(this, from, to);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }
}
