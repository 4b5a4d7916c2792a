package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide of the body tab: the height control, with the tip above it. */
class AvatarAdjustHeightComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_adjust_height)
    override fun getAnchor() = GuideComponent.ANCHOR_TOP
    override fun getFitPosition() = GuideComponent.FIT_CENTER
    override fun getXOffset() = 0
    override fun getYOffset() = -8
}
