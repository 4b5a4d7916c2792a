/*
 * Spins a bitmap one full turn every ten seconds, at constant speed, repeating forever. The
 * drawable is 292dp wide and centred on the origin. The animator runs between two
 * ColorEvaluatorPair values at the same point (half the screen width, 60% of the screen height)
 * that differ only in rotation, and this drawable is passed as the evaluator.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.animation.LinearInterpolator
import com.aig.ludoup.R

class RotatingLightDrawable(context: Context) : AnimatedDrawable<BitmapDrawable>(context) {
    override fun createDrawable(): BitmapDrawable? {
        return getContext().resources.getDrawable(R.mipmap.pk_rotatinglight) as BitmapDrawable? // 旋转光
    }

    override fun getDrawBounds(): Rect {
        var boundsWidth = DisplayUtils.dpToPx(292f)
        // The bounds stay square when no bitmap was loaded.
        var boundsHeight = boundsWidth
        if (getDrawable() != null) {
            // Height keeps the bitmap's aspect ratio. For example, if 292dp is 876px and the
            // bitmap is 400×200, the height is 876×200/400 = 438.
            boundsHeight = (boundsWidth.toFloat() * getDrawable()!!.intrinsicHeight / getDrawable()!!.intrinsicWidth).toInt()
        }
        // Centred on the origin, so 876×438 gives (-438, -219, 438, 219).
        return Rect(-boundsWidth / 2, -boundsHeight / 2, boundsWidth / 2, boundsHeight / 2)
    }

    override fun createAnimator(): Animator {
        val fromZM = ColorEvaluatorPair(DisplayUtils.screenWidth * 0.5f, DisplayUtils.screenHeight * 0.6f)
        var toZM = ColorEvaluatorPair(DisplayUtils.screenWidth * 0.5f, DisplayUtils.screenHeight * 0.6f)
        toZM.setRotation(360f)
        // Start and end differ only by the 360° rotation set on toZM.
        val valueAnimator = ValueAnimator.ofObject(this, fromZM, toZM)
        valueAnimator.duration = 10 * 1000
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.interpolator = LinearInterpolator()
        return valueAnimator
    }
}
