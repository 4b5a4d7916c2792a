/*
 * Presents the youth-mode introduction on the base frame, with no toolbar title and a tinted
 * toolbar. Its start button calls LinkOpener.open with 1 and then finishes the current activity.
 */
package com.ixdevex.uplive.youth.dc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ixdevex.uplive.R
import unnamed.LinkOpener
import unnamed.PageManager
import unnamed.StringUtils

/**
 * 青少年模式的介绍
 */
class YouthModeIntroDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : YouthModeBaseDC(manager, inflater, container) {

    override fun getLayoutId(): Int = R.layout.youth_mode_intro

    override fun getTitleId(): Int = 0

    override fun initViews() {
        super.initViews()
        mToolbar?.setBackgroundColor(manager.getColor(R.color.youth_mode_intro_top_bg))
        val txtYouthModeIntro3 = view.findViewById<TextView>(R.id.txtYouthModeIntro3)
        // The third intro paragraph is a format string filled in with the app name.
        txtYouthModeIntro3.text = StringUtils.format(manager.getString(R.string.youth_mode_intro_content3), manager.getString(R.string.app_name))
        val startYouthModeBtn = view.findViewById<TextView>(R.id.startYouthModeBtn)
        startYouthModeBtn.setOnClickListener {
            // The activity is finished right after the open call, so this page does not remain
            // behind the opened one.
            LinkOpener.open(manager.context, 1)
            manager.context.finish()
        }
    }

}
