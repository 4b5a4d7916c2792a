package com.ixdevex.uplive.live.avatar.component

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide of the body tab: the gender switch, with the tip below it. */
class AvatarSwitchSexComponent : AvatarGuideTip(R.string.avatar_guide_switch_sex, GuideComponent.ANCHOR_BOTTOM, GuideComponent.FIT_CENTER)
