package com.ixdevex.uplive.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import unnamed.PageManager

/**
 * The "PK starts" animation of the async PK overlay (period 9), played on the start layout: it shows the
 * two hosts (the own side, zHostInfo, and the opponent, hostInfo), pops in
 * (scale and fade), holds, then fades out and leaves the layout hidden. release() stops it at once.
 */
class LiveAsyncPKStartAnimation(val manager: PageManager) {

    private var startView: View? = null
    private var asyncPkInfo: AsyncPkInfo? = null
    private var animatorSet: AnimatorSet? = null

    fun initViews(view: View): LiveAsyncPKStartAnimation {
        startView = view
        return this
    }

    /** The PK that starts (its two hosts). */
    fun setUserInfo(info: AsyncPkInfo?): LiveAsyncPKStartAnimation {
        asyncPkInfo = info
        return this
    }

    fun startAni(): LiveAsyncPKStartAnimation {
        val view = startView ?: return this
        animatorSet?.cancel()
        asyncPkInfo?.let {
            view.findViewById<TextView>(R.id.asyncPkStartOurSideTv).text = it.zHostInfo?.username
            view.findViewById<PPImageView>(R.id.asyncPkStartOurSideSd).setImageURI(it.zHostInfo?.avatar)
            view.findViewById<TextView>(R.id.asyncPkStartOtherSideTv).text = it.hostInfo?.username
            view.findViewById<PPImageView>(R.id.asyncPkStartOtherSideSd).setImageURI(it.hostInfo?.avatar)
        }
        view.visibility = View.VISIBLE
        val open = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            )
            duration = 400
        }
        val close = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            startDelay = 2000
            duration = 400
        }
        animatorSet = AnimatorSet().apply {
            playSequentially(open, close)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            start()
        }
        return this
    }

    fun release() {
        animatorSet?.cancel()
        animatorSet = null
        startView?.visibility = View.GONE
        startView = null
    }
}
