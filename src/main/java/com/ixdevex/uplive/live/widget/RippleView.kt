/*
 * Animates two fading rings from a repeating 0-to-1 progress value, which runs only while the view
 * is visible and attached.
 */
package com.ixdevex.uplive.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Rings that pulse outward while the view is shown (the press-to-talk button). */
class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Cancelling on any other visibility keeps a hidden view from redrawing every frame.
        if (visibility == VISIBLE && isAttachedToWindow) animator.start() else animator.cancel()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Radius of a fully grown ring: half the shorter side.
        val max = Math.min(width, height) / 2f
        for (i in 0 until 2) {
            // The second ring trails by half a cycle: progress 0.7 draws rings at 0.7 and 0.2 of
            // the radius, with alpha 45 and 120.
            val p = (progress + i / 2f) % 1f
            paint.alpha = (150 * (1 - p)).toInt()
            canvas.drawCircle(width / 2f, height / 2f, max * p, paint)
        }
    }
}
