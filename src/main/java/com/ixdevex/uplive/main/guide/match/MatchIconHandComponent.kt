/*
 * Supplies the view for a guide overlay: it inflates the match guide layout and, if the background
 * image is found, starts an animation that grows it to 1.9 times its size while fading it out. The
 * fixed anchor, fit position and zero offsets are handed to the GuideComponent caller for
 * placement.
 */
package com.ixdevex.uplive.main.guide.match

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.ixdevex.uplive.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

class MatchIconHandComponent : GuideComponent {

    override fun getView(inflater: LayoutInflater): View {
        val matchGuide = inflater.inflate(R.layout.view_match_guide, null)

        val iv = matchGuide.findViewById<View>(R.id.ivMatchBg1)

        iv?.let {
            val animator = ObjectAnimator.ofPropertyValuesHolder(iv, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.9f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.9f), PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
            // With infinite repeat and the default restart mode, each 1000 ms cycle jumps back to
            // scale 1 and alpha 1 and plays again.
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 1000
            animator.start()
            iv.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!animator.isStarted) animator.start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    animator.cancel()
                }
            })
        }

        return matchGuide
    }

    override fun getAnchor(): Int {
        return 5
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }
}
