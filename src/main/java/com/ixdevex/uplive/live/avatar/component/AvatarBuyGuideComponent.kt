package com.ixdevex.uplive.live.avatar.component

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide of the avatar cart: the first row's period choice, with the tip below it. */
class AvatarBuyGuideComponent : AvatarGuideTip(R.string.avatar_guide_buy, GuideComponent.ANCHOR_BOTTOM, GuideComponent.FIT_START)
