package com.ixdevex.uplive.live.avatar.component

import android.view.LayoutInflater
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 4 of the dress-up page: the save or buy button, with the tip above it. */
class AvatarDressUpSaveComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) = guideTip(inflater, R.string.avatar_guide_save)
    override fun getAnchor() = GuideComponent.ANCHOR_TOP
    override fun getFitPosition() = GuideComponent.FIT_END
    override fun getXOffset() = 0
    override fun getYOffset() = -8
}
