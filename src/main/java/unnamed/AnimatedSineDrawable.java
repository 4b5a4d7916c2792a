/*
 * Drives a frame drawable with a 320 ms linear ValueAnimator that uses this object as its own
 * evaluator, so each frame's value comes from evaluate below. Start and end are the same pair, and
 * evaluate adds a sine offset to what the parent evaluator returns. start() runs the parent start
 * before marking the frame drawable as running. startAnimatorIfIdle starts the animator only when
 * it is not already running, so repeated calls do not restart a running wobble.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

public abstract class AnimatedSineDrawable extends AnimatedDrawable<FrameDrawable> {

  public AnimatedSineDrawable(Context context) {
    super(context);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
  }

  @Override
  public ValueAnimator createAnimator() {
    ColorEvaluatorPair emptyColorPair = new ColorEvaluatorPair(0.0F, 0.0F);
    // The one pair object is both the start and end value, and this object is the evaluator, so
    // evaluate below receives that pair as both arguments.
    ValueAnimator animator = ValueAnimator.ofObject(this, emptyColorPair, emptyColorPair);
    animator.setDuration(320);
    animator.setInterpolator(new LinearInterpolator());
    return animator;
  }

  public FrameDrawable getFrameDrawable() {
    return getDrawable();
  }

  public void startAnimatorIfIdle() {
    if (!getAnimator().isRunning()) {
      getAnimator().start();
    }
  }

  @Override
  public Rect getDrawBounds() {
    // bounds centred on the origin, width kept in the drawable's aspect ratio
    int maxHeight = DisplayUtils.dpToPx(100.0F);
    // The height is fixed at 100 dp and the width follows the drawable's intrinsic ratio. For
    // example, if 100 dp is 300 px and the intrinsic size is 200x100, the width is 600 and the
    // rect is (-300, -150, 300, 150).
    int maxWidth = (int) ((float) maxHeight * getFrameDrawable().getIntrinsicWidth()
        / getFrameDrawable().getIntrinsicHeight());

    return new Rect(-maxWidth / 2, -maxHeight / 2, maxWidth / 2, maxHeight / 2);
  }

  @Override public void start() {
    super.start();
    getFrameDrawable().setRunning(true);
  }

  @Override public ColorEvaluatorPair evaluate(float fraction, ColorEvaluatorPair startValue,
                                               ColorEvaluatorPair endValue) {
    // sine offset with amplitude 8, two full periods over the animation
    float translation = (float) (8 * Math.sin(4 * Math.PI * fraction));
    // For example, at fraction 0.125 the offset is 8 * sin(pi/2) = +8, at 0.375 it is -8, and at
    // 0.5 and 1.0 it is back to 0.
    return super.evaluate(fraction, startValue, endValue).withOffset(translation);
  }
}
