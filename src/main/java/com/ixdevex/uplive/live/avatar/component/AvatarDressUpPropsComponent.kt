package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 3 of the dress-up page: the props list, with the tip above it. */
class AvatarDressUpPropsComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_props)
    override fun getAnchor() = GuideComponent.ANCHOR_TOP
    override fun getFitPosition() = GuideComponent.FIT_CENTER
    override fun getXOffset() = 0
    override fun getYOffset() = -8
}
