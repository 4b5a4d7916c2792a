/*
 * Lets a pluggable interceptor judge each touch: onInterceptTouchEvent asks touchInterceptor,
 * falling back to the LinearLayout default, stores that verdict in touchIntercepted and logs it,
 * then returns the default decision.
 */
package com.ixdevex.uplive.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import unnamed.Logger

class BannerContainer : LinearLayout {
    val TAG = "BannerContainer"
    var touchInterceptor: TouchInterceptor? = null
    /**
     * Holds the latest verdict and is overwritten on every intercept call.
     */
    var touchIntercepted = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        touchIntercepted = touchInterceptor?.interceptTouch(this, ev)
            ?: super.onInterceptTouchEvent(ev)
        Logger.d(TAG, "onInterceptTouchEvent touchIntercepted $touchIntercepted action ${ev?.action}")

        return super.onInterceptTouchEvent(ev)
    }
}
