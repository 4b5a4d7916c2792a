package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide of the avatar cart: the first row's period choice, with the tip below it. */
class AvatarBuyGuideComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_buy)
    override fun getAnchor() = GuideComponent.ANCHOR_BOTTOM
    override fun getFitPosition() = GuideComponent.FIT_START
    override fun getXOffset() = 0
    override fun getYOffset() = 8
}
