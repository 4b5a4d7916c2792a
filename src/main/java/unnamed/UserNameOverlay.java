/*
 * Draws one white line of text as an animated drawable and fades it in at a fixed point.
 * createDrawable builds the text, and getDrawBounds centres it on the origin. createAnimator runs
 * alpha from 0 to 255 at the screen's horizontal centre.
 */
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
    private final float textSize;
    private final float y;

    public UserNameOverlay(Context context, String text) {
        // Default size and height: 16 sp text placed 200 dp from the top.
        this(context, text, 16.0F, 200.0F);
    }

    /** A name of textSize sp, fading in at y dp from the top. */
    protected UserNameOverlay(Context context, String text, float textSize, float y) {
        super(context);
        // A null name becomes an empty string, so createDrawable never sets null text.
        this.text = text == null ? "" : text;
        this.textSize = textSize;
        this.y = y;
    }

    @Override public TextDrawable createDrawable() {
        TextDrawable textDrawable = new TextDrawable(getContext());
        textDrawable.setText(text);
        textDrawable.setTextSize(textSize);
        textDrawable.setTextColor(Color.WHITE);
        return textDrawable;
    }

    @Override public Rect getDrawBounds() {
        int w = getDrawable().getIntrinsicWidth();
        int h = getDrawable().getIntrinsicHeight();
        // The bounds are centred on (0,0): a text 120 wide and 40 high gives Rect(-60, -20, 60,
        // 20).
        return new Rect(-w / 2, -h / 2, w / 2, h / 2);
    }

    @Override public Animator createAnimator() {
        // Start and end use the same point, so only the alpha changes. This overlay is passed as
        // the TypeEvaluator that interpolates between the two pairs.
        ColorEvaluatorPair from = new ColorEvaluatorPair(DisplayUtil.screenWidth.intValue() / 2, DisplayUtil.dp2px(y)).setAlpha(0);
        ColorEvaluatorPair to = new ColorEvaluatorPair(DisplayUtil.screenWidth.intValue() / 2, DisplayUtil.dp2px(y)).setAlpha(255);
        ValueAnimator animator = ValueAnimator.ofObject(this, from, to);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }
}
