package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.animation.OvershootInterpolator

/**
 * One star of the level-change row (LevelStarDrawable), placed at (x, y) around the level image.
 * It shows lit or unlit as the level starts; when the end state differs, it turns to it after
 * its start delay with a short pop.
 */
class StarView(
    context: Context,
    private val x: Int,
    private val y: Int,
    private val startLit: Boolean,
    private val endLit: Boolean
) : AnimatedDrawable<Drawable>(context) {

    private var startDelay = 0L

    fun setStartDelay(delay: Long) {
        startDelay = delay
    }

    override fun createDrawable(): Drawable = star(startLit)

    override fun createAnimator(): Animator {
        val show = ValueAnimator.ofObject(this, frameAtScale(1f), frameAtScale(1f))
        show.duration = 1
        if (startLit == endLit) {
            return show
        }
        val grow = ValueAnimator.ofObject(this, frameAtScale(1f), frameAtScale(1.4f))
        grow.startDelay = startDelay
        grow.duration = 150
        grow.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The star takes its end state as the pop begins.
                setDrawable(star(endLit))
                drawable?.bounds = bounds
            }
        })
        val settle = ValueAnimator.ofObject(this, frameAtScale(1.4f), frameAtScale(1f))
        settle.duration = 150
        settle.interpolator = OvershootInterpolator()
        val set = AnimatorSet()
        set.playSequentially(show, grow, settle)
        return set
    }

    private fun frameAtScale(scale: Float) = ColorEvaluatorPair(x.toFloat(), y.toFloat()).setScale(scale)

    /** A plain five-point star, 24dp, gold when lit and grey when not. */
    private fun star(lit: Boolean): Drawable {
        val path = Path()
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) 50.0 else 20.0
            val a = Math.toRadians(-90.0 + i * 36.0)
            val px = (50 + r * Math.cos(a)).toFloat()
            val py = (50 + r * Math.sin(a)).toFloat()
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        path.close()
        val size = dp2Px(24f)
        return ShapeDrawable(PathShape(path, 100f, 100f)).apply {
            intrinsicWidth = size
            intrinsicHeight = size
            paint.color = if (lit) 0xFFFFCB3A.toInt() else 0xFF8C8C8C.toInt()
        }
    }
}
