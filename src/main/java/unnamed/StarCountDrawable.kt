/*
 * Draws a text count, first "X" plus startStars in gold at 25 sp, centred at 24 dp right of and
 * 106 dp above the origin. startAnimation starts a 2-second animator whose values do not change.
 * When it ends, the listener swaps the text for endStars. The animator works only as a timer, not
 * as a frame-by-frame count.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue

/**
 * @param startStars 开始的数量
 * @param endStars 最终数量
 */
class StarCountDrawable(context: Context, val startStars: Int, val endStars: Int) : BaseRouletteDrawable<TextDrawable>(
    context
) {

    override fun getDrawBounds(): Rect {
        val centerX = DisplayUtils.dp(24f)
        val centerY = -DisplayUtils.dp(106f)
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Integer halving drops an odd pixel. A 61-px-wide text gives left centerX - 30 and right
        // centerX + 30, so the box is 60 px wide.
        return Rect(
            centerX - width / 2,
            centerY - height / 2,
            centerX + width / 2,
            centerY + height / 2
        )
    }

    override fun startAnimation() {
        super.startAnimation()
        // Animating from 0 to 0 leaves every frame the same. Only the 2-second duration and the
        // end callback matter.
        ValueAnimator.ofInt(0, 0).apply {
            duration = 2000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // If the drawable is gone when the timer ends, the listener returns without
                    // changing anything.
                    with(drawable ?: return) {
                        text = String.format("%d", endStars)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }.start()
    }

    override fun createDrawable(): TextDrawable {
        return TextDrawable(context).apply {
            text = String.format("X%d", startStars)
            // The alpha byte is ff, so the colour is fully opaque.
            color = Color.parseColor("#ffffcb3a")
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
        }
    }
}
