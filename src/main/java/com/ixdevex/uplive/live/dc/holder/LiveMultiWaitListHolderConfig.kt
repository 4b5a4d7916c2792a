/*
 * Layout values for the multi-guest waiting list: it positions the waiting icon and offsets the
 * list top.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.Gravity
import android.widget.FrameLayout
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.ListUtils
import unnamed.PageManager

class LiveMultiWaitListHolderConfig(private val manager: PageManager) {

    /**
     * 设置等待列表icon的参数
     * @param params
     */
    fun setWaitIconViewParams(params: FrameLayout.LayoutParams) {
        // Edits the given params in place: the icon wraps its width and sits in the bottom-end
        // corner, 45dp up.
        params.apply {
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            bottomMargin = manager.getDimenForPixSize(R.dimen.forty_five_dp)
            gravity = Gravity.END or Gravity.BOTTOM
        }
    }

    /**
     * The top offset in pixels is the status bar height plus the tendp dimension.
     */
    fun getMarginTop() = ListUtils.statusBarHeight(manager.context) + manager.getDimenForPixSize(R.dimen.tendp)

}
