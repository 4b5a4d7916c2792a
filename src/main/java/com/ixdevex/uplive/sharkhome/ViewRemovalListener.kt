/*
 * When an animation ends, removes the referenced image from the SharkHomeDC constraint layout,
 * logs whether the image had a parent before and after, and clears the reference. It catches any
 * exception and logs it; the other callbacks do nothing.
 */
package com.ixdevex.uplive.sharkhome

import android.animation.Animator
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import unnamed.Logger

class ViewRemovalListener(private val imageRef: Ref.ObjectRef<ImageView?>,
                          private val sharkHome: SharkHomeDC) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        try {
            if (imageRef.element != null) {
                Logger.log("parent 1=" + (imageRef.element?.parent == null))
                SharkHomeDC.getConstraintLayout(sharkHome)?.removeView(imageRef.element)
                Logger.log("parent 2=" + (imageRef.element?.parent == null))
                // With the reference cleared, a later end callback skips the removal.
                imageRef.element = null
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
