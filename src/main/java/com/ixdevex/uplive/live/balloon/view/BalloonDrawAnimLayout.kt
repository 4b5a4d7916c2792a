package com.ixdevex.uplive.live.balloon.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * The row of prizes a balloon draw won: the gift views are added hidden, then playAnim pops them
 * in one after another; the end listener runs when the last one is shown.
 */
class BalloonDrawAnimLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var animEndListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun addGiftView(view: View) {
        view.scaleX = 0f
        view.scaleY = 0f
        addView(view)
    }

    fun setAnimEndListener(listener: () -> Unit) {
        animEndListener = listener
    }

    fun playAnim() {
        val set = AnimatorSet()
        set.playSequentially((0 until childCount).map { i ->
            val child = getChildAt(i)
            AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(child, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(child, View.SCALE_Y, 0f, 1f))
                duration = POP_DURATION
            }
        })
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animEndListener?.invoke()
            }
        })
        set.start()
    }

    private companion object {
        const val POP_DURATION = 200L
    }
}
