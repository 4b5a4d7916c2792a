package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 2 of the dress-up page: the label tabs, with the tip below them. */
class AvatarDressUpTabComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_label_tab)
    override fun getAnchor() = GuideComponent.ANCHOR_BOTTOM
    override fun getFitPosition() = GuideComponent.FIT_CENTER
    override fun getXOffset() = 0
    override fun getYOffset() = 8
}
