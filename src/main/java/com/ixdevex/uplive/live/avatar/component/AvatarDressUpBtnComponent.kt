package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 1 of the dress-up page: the dress-up button, with its tip below it. */
class AvatarDressUpBtnComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_dress_up_btn)
    override fun getAnchor() = GuideComponent.ANCHOR_BOTTOM
    override fun getFitPosition() = GuideComponent.FIT_CENTER
    override fun getXOffset() = 0
    override fun getYOffset() = 8
}

/** The tip bubble the avatar guide steps show beside their target. */
internal fun guideTip(inflater: LayoutInflater, textRes: Int): View {
    val view = inflater.inflate(R.layout.view_avatar_guide_tip, null)
    view.findViewById<TextView>(R.id.guideTip).setText(textRes)
    return view
}
