/*
 * Draws the given index as a text drawable at a fixed position and rotation. init builds the
 * starting transform from the constructor values, and doDrawableDraw re-applies the current
 * transform before each draw. getBounds keeps the text centred on the component's origin.
 */
package com.ixdevex.uplive.live.animation.animation.spin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect

import com.ixdevex.uplive.live.animation.base.AnimationConfigs
import com.ixdevex.uplive.live.animation.base.component.TransformComponent

import unnamed.DisplayUtil
import unnamed.TextDrawable
import unnamed.Transform

class LiveSpinIndexText(
    context: Context,
    val index: Int,
    val positionX: Float,
    val positionY: Float,
    val rot: Float
) : TransformComponent<TextDrawable>(context) {

    override fun doDrawableDraw(canvas: Canvas) {
        // This re-applies the current transform before every draw. When transform is null, the
        // parent draw runs without it.
        transform?.let { UpdateTransform(it) }

        super.doDrawableDraw(canvas)
    }

    override fun getBounds(): Rect {
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // The bounds are centred on the origin, so text measuring 40 by 20 gives left -20, top
        // -10, right 20, bottom 10.
        return Rect(
            -drawableWidth / 2,
            -drawableHeight / 2,
            drawableWidth / 2,
            drawableHeight / 2
        )
    }

    override fun init() {
        super.init()

        // The starting transform is built after the parent init has run, from the constructor
        // position and rotation.
        val trans = Transform(positionX, positionY)
        trans.setRotation(rot)
        UpdateTransform(trans)
    }

    override fun createDrawable(): TextDrawable {
        return TextDrawable(context).apply {
            setText(index.toString())
            // 0xFFFAC146
            setTextColor(-343738)
            setTextSize(DisplayUtil.dip2px(AnimationConfigs.getScaleTextSize(6f)))
        }
    }
}
