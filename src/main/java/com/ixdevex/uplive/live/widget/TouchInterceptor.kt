package com.ixdevex.uplive.live.widget

import android.view.MotionEvent
import android.view.View

/** Judges a touch that reaches a BannerContainer: true when the container takes it. */
interface TouchInterceptor {
    fun interceptTouch(view: View, ev: MotionEvent?): Boolean
}
