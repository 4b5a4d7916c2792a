package com.ixdevex.uplive.live.avatar.component

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideComponent

/** Guide step 2 of the dress-up page: the label tabs, with the tip below them. */
class AvatarDressUpTabComponent : AvatarGuideTip(R.string.avatar_guide_label_tab, GuideComponent.ANCHOR_BOTTOM, GuideComponent.FIT_CENTER)
