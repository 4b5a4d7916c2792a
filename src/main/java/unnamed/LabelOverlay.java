/*
 * Animated text label: createDrawable builds white text of size 20 with a 2dp stroke,
 * getDrawBounds centres it horizontally just below the origin, and createAnimator plays an entry
 * animation followed by an endless hold. The constructor adds a glare child and gives it the same
 * start delay the animator set uses.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.aig.ludoup.R;

public class LabelOverlay
    extends AnimatedDrawable<TextDrawable> {
  private String text;
  /**
   * Shared by the glare child and the AnimatorSet, so changing it shifts both.
   */
  private int startDelay = 1101;

  public LabelOverlay(Context context, String text) {
    super(context);
    this.text = text;
    addChild(new GlareAnimationView(getContext(), 265, startDelay));
  }

  @Override public TextDrawable createDrawable() {
    TextDrawable textDrawable = new TextDrawable(getContext());
    textDrawable.setText(text);
    textDrawable.setTextSize(20.0F);
    textDrawable.setTextColor(Color.WHITE);
    textDrawable.setStroke(DisplayUtil.dp2px(2.0F), getContext().getResources().getColor(R.color.webp_stroke));

    return textDrawable;
  }

  @Override public Rect getDrawBounds() {
    int w = getDrawable().getIntrinsicWidth();
    int h = getDrawable().getIntrinsicHeight();
    // Half the width on each side centres the label on x = 0; for example w = 100, h = 40 and
    // dp2px(5) = 15 give Rect(-50, 15, 50, 55).
    return new Rect(-w / 2, 0 + DisplayUtil.dp2px(5.0F), w / 2, h + DisplayUtil.dp2px(5.0F));
  }

  @Override public Animator createAnimator() {
    ColorEvaluatorPair colorEvaluatorPair1 =
        new ColorEvaluatorPair(DisplayUtil.screenWidth.intValue() / 2, DisplayUtil.dp2px(250.0F)).setScale(5.0F).setAlpha(128);
    ColorEvaluatorPair colorEvaluatorPair2 =
        new ColorEvaluatorPair(DisplayUtil.screenWidth.intValue() / 2, DisplayUtil.dp2px(250.0F)).setScale(1.0F).setAlpha(255);

    // This object acts as the TypeEvaluator; over 167 ms the pair goes from scale 5 and alpha 128
    // to scale 1 and alpha 255 at half the screen width and 250dp down.
    ValueAnimator animator1 = ValueAnimator.ofObject(this, colorEvaluatorPair1, colorEvaluatorPair2);
    animator1.setDuration((long)167);
    animator1.setInterpolator(new LinearInterpolator());

    // Start and end are the same pair, so this repeats the settled state every 5000 ms
    // indefinitely.
    ValueAnimator animator2 = ValueAnimator.ofObject(this, colorEvaluatorPair2, colorEvaluatorPair2);
    animator2.setDuration((long)5000);
    animator2.setRepeatCount(ValueAnimator.INFINITE);
    animator2.setInterpolator(new LinearInterpolator());

    AnimatorSet ret = new AnimatorSet();
    ret.setStartDelay(startDelay);
    // The hold runs only after the entry animation ends.
    ret.play(animator1).before(animator2);

    return ret;
  }
}
