package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide of the body tab: the gender switch, with the tip below it. */
class AvatarSwitchSexComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_switch_sex)
    override fun getAnchor() = GuideComponent.ANCHOR_BOTTOM
    override fun getFitPosition() = GuideComponent.FIT_CENTER
    override fun getXOffset() = 0
    override fun getYOffset() = 8
}
