package com.ixdevex.uplive.live.avatar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A progress bar filled with rounded ends; the caller sizes its width to the progress. */
class RoundCornerProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()
    private var radius = 0f

    /** Corner radius in dp. */
    fun setCornerRadius(context: Context, radiusDp: Float) {
        radius = radiusDp * context.resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
