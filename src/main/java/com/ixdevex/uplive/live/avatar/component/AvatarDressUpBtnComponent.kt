package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 1 of the dress-up page: the dress-up button, with its tip below it. */
class AvatarDressUpBtnComponent : AvatarGuideTip(R.string.avatar_guide_dress_up_btn, GuideComponent.ANCHOR_BOTTOM, GuideComponent.FIT_CENTER)

/** The tip bubble the avatar guide steps show beside their target: 8 dp above (ANCHOR_TOP) or below it. */
open class AvatarGuideTip(private val textRes: Int, private val anchor: Int, private val fit: Int) : GuideComponent {
    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.view_avatar_guide_tip, null)
        view.findViewById<TextView>(R.id.guideTip).setText(textRes)
        return view
    }

    override fun getAnchor() = anchor
    override fun getFitPosition() = fit
    override fun getXOffset() = 0
    override fun getYOffset() = if (anchor == GuideComponent.ANCHOR_TOP) -8 else 8
}
