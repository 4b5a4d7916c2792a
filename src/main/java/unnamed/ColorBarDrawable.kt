/*
 * Supplies an animated drawable whose bitmap is 292 dp wide and centered on the origin, with its
 * height following the bitmap's aspect ratio. It also supplies a linear 10-second animator that
 * repeats forever.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.animation.LinearInterpolator

import com.aig.ludoup.R

class ColorBarDrawable(context: Context) : AnimatedDrawable<BitmapDrawable>(context) {
    override fun loadDrawable(): BitmapDrawable? = getContext().resources.getDrawable(R.mipmap.pk_colorbar) as BitmapDrawable?

    override fun getBounds(): Rect {
        val width = DisplayUtils.dp2px(292f)
        // Keep the bitmap's aspect ratio once it is loaded
        val height = if (getDrawable() == null) {
            width
        } else {
            (((width.toFloat()) * getDrawable()!!.intrinsicHeight) / getDrawable()!!.intrinsicWidth).toInt()
        }
        return Rect(-width / 2, -height / 2, width / 2, height / 2)
    }

    override fun createAnimator(): Animator {
        val position = ColorEvaluatorPair( DisplayUtils.screenWidth * 0.5f, DisplayUtils.screenHeight * 0.6f)
        // The start and end values are the same pair, so the value stays at mid-width and 60% of
        // the screen height.
        val animator = ValueAnimator.ofObject(this, position, position).apply {
            setDuration(10000)
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        return animator
    }
}
