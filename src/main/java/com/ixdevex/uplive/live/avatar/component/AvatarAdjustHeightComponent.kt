package com.ixdevex.uplive.live.avatar.component

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide of the body tab: the height control, with the tip above it. */
class AvatarAdjustHeightComponent : AvatarGuideTip(R.string.avatar_guide_adjust_height, GuideComponent.ANCHOR_TOP, GuideComponent.FIT_CENTER)
