package com.ixdevex.uplive.live.animation.animation.purewebp

import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.live.widget.AnimationView
import java.io.File
import unnamed.AnimationListener

/**
 * An animation that is a whole animated file (webp) played as it is: once its animation view takes it,
 * the file plays (auto-play, loopCount times as the file says) in a view added to container; release
 * takes that view away. Listeners hear the start and the end.
 */
class PureWebpAnimation(
    private val context: Context,
    private val file: File?,
    private val tag: Any?,
    private val loopCount: Int,
    private val container: ViewGroup?
) : unnamed.Animation(), AnimationView.Animation {

    private var animationView: AnimationView? = null
    private val listeners = ArrayList<AnimationListener>()
    private var playView: SimpleDraweeView? = null

    fun setAnimationView(view: AnimationView?) {
        animationView = view
    }

    fun addListener(listener: AnimationListener) {
        listeners.add(listener)
    }

    override fun attach(view: View) {
        start()
    }

    override fun draw(canvas: Canvas, width: Int, height: Int) {
    }

    override fun start() {
        val parent = container ?: return
        val source = file ?: return
        if (playView != null) {
            return
        }
        val draweeView = SimpleDraweeView(context)
        draweeView.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.fromFile(source))
            .setAutoPlayAnimations(true)
            .build()
        parent.addView(draweeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        playView = draweeView
        listeners.forEach { it.onStart(this) }
    }

    override fun release() {
        val view = playView ?: return
        playView = null
        (view.parent as? ViewGroup)?.removeView(view)
        listeners.forEach { it.onComplete(this) }
    }
}
